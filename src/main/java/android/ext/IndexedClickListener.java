/*
 * A dialog click listener that shows a toast, then forwards the click to its ScriptDialog. It
 * passes the stored index in place of which and null in place of the dialog.
 */
package android.ext;

import android.content.DialogInterface;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.LengthGate;

import luaj.lib.ToastLogCalls;

import app.crypto.CompatUtils;

class IndexedClickListener implements DialogInterface.OnClickListener {

    final ScriptDialog dialog;
    private final int index;

    IndexedClickListener(ScriptDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    public static ScriptDialog dialogOf(Object o) {
        // Gives null unless FileGate.guard() is positive.
        return FileGate.guard() > 0 ? ((IndexedClickListener) o).dialog : null;
    }

    public static void dispatchClick(Object o, Object o1, int i) {
        // The click reaches ScriptDialog only while ApiGateway.guard() is positive; otherwise it
        // is dropped.
        if (ApiGateway.guard() > 0) {
            ((ScriptDialog) o).onClick((DialogInterface) o1, i);
        }
    }

    public static int indexOf(Object o) {
        return ToastLogCalls.state() >= 0 ? ((IndexedClickListener) o).index : 0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CompatUtils.toastAndroid(LengthGate.getText());
        dispatchClick(dialogOf(this), null, indexOf(this));
    }

}
