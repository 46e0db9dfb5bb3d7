/*
 * Keeps the dialog that DialogClickListener4 built and acts on it once it is shown. The dialog is
 * read through getDialog, which yields null unless ExtCalls.state() is zero or negative.
 */
package android.ext;

import android.app.AlertDialog;
import android.app.WidgetCalls;
import android.content.DialogInterface;

/**
 * Show listener that passes its own dialog to WidgetCalls.show when shown.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
	final DialogClickListener4 owner;
	private final AlertDialog dialog;

	DialogShowListener(DialogClickListener4 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public static AlertDialog getDialog(Object o) {
		return ExtCalls.state() <= 0 ? ((DialogShowListener) o).dialog : null;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		WidgetCalls.show(getDialog(this));
	}
}
