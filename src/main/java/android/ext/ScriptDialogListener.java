package android.ext;

import android.content.DialogInterface;

import java.io.File;

/**
 * The list of the script dialog: runs the script that the user tapped.
 */
class ScriptDialogListener implements DialogInterface.OnClickListener {
	final ScriptDialog dialog;
	final File[] scripts;

	ScriptDialogListener(ScriptDialog dialog, File[] scripts) {
		this.dialog = dialog;
		this.scripts = scripts;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.run(scripts[which].getAbsolutePath());
	}
}
