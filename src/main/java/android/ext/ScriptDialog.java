package android.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

/**
 * The dialog where the user picks a script and runs it: the path and the arguments typed, or one
 * of the Lua files beside the path tapped.
 */
class ScriptDialog {
	final EditText path;
	final EditText args;
	final CheckBox logChunks;

	ScriptDialog(String file) {
		Context context = Tools.getContext();
		path = new EditText(context);
		path.setSingleLine();
		path.setText(file);
		args = new EditText(context);
		args.setSingleLine();
		logChunks = new CheckBox(context);
		logChunks.setText(R.string.log);
	}

	/** Shows the dialog; the list holds the Lua files in the path's directory (or the path's own). */
	void show() {
		LinearLayout layout = new LinearLayout(path.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(path);
		layout.addView(args);
		layout.addView(logChunks);
		File dir = new File(path.getText().toString()).getAbsoluteFile();
		if (!dir.isDirectory())
			dir = dir.getParentFile();
		File[] scripts = dir == null ? null : dir.listFiles((d, n) -> n.endsWith(".lua"));
		if (scripts == null)
			scripts = new File[0];
		String[] names = new String[scripts.length];
		for (int i = 0; i < scripts.length; i++)
			names[i] = scripts[i].getName();
		Alert.show(Alert.createBuilder().setView(layout).setItems(names, new ScriptDialogListener(this, scripts))
				.setPositiveButton(android.R.string.ok, new IndexedClickListener(this, 0))
				.setNeutralButton(R.string.record_script, new IndexedClickListener(this, 1))
				.setNegativeButton(android.R.string.cancel, null));
	}

	/** The run button (0) runs the typed path; the record button (1) starts or ends the record into it. */
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0)
			run(path.getText().toString());
		else if (which == 1)
			record();
	}

	/** Writes what the user does next into the typed file, as a script; a second tap ends it. */
	void record() {
		MainService service = MainService.instance;
		if (service.currentRecord != null) {
			service.onRecordEnd(service.currentRecord);
			return;
		}
		try {
			service.startRecord(new File(path.getText().toString()));
		} catch (IOException e) {
			Tools.showToast(e.toString(), 0);
		}
	}

	/** Runs the script file with the typed arguments. */
	void run(String file) {
		MainService.instance.executeScript(file, args.getText().toString(), logChunks.isChecked() ? Script.LOG_CHUNKS : 0);
	}
}
