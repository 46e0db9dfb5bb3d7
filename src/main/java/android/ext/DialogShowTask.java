/*
 * Runnable that carries a message, flags, an optional button label and click listener, and passes
 * them unchanged to Tools.showDialog when run; ScriptRunner builds one for the end-of-script
 * dialog.
 */
package android.ext;

import android.content.DialogInterface;

class DialogShowTask implements Runnable
{
	final ScriptRunner owner;

	private final String message;
	private final int flags;
	private final String title;
	private final DialogInterface.OnClickListener listener;

	DialogShowTask(ScriptRunner owner, String message, int flags, String title, DialogInterface.OnClickListener listener)
	{
		this.owner = owner;
		this.message = message;
		this.flags = flags;
		this.title = title;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		Tools.showDialog(message, flags, title, listener);
	}
}
