/*
 * Rerun button handler for the end-of-script dialog: starts the same script file again with the
 * arguments and flags kept on the Script.
 */
package android.ext;

import android.content.DialogInterface;

import java.io.File;

class ScriptRerunListener implements DialogInterface.OnClickListener
{
	final ScriptRunner owner;

	ScriptRerunListener(ScriptRunner owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		File scriptFile = (File)owner.script.target;
		// Nothing runs if the file is no longer usable.
		if (Tools.isUsable(scriptFile)) MainService.instance.executeScript(scriptFile.getAbsolutePath(), owner.script.rerunArgs, owner.script.rerunFlags);
	}
}
