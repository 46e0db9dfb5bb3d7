/*
 * Runnable that dismisses its owner's current dialog through AppHelperC. The owner, and then the
 * owner's dialog field, are read when the task runs, through static getters that each depend on a
 * check call. Nothing is dismissed when the dialog read is null.
 */
package android.ext;

import android.app.AlertDialog;
import android.app.AppHelperC;

import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

class DismissDialogTask implements Runnable {
    final DownloadProgressDialog owner;

    DismissDialogTask(DownloadProgressDialog downloadProgressDialog) {
        this.owner = downloadProgressDialog;
    }

    public static AlertDialog getDialog(Object arg) {
        if (ScriptHelper.check() >= 0) {
            return ((DownloadProgressDialog) arg).dialog;
        }
        return null;
    }

    public static DownloadProgressDialog getOwner(Object arg) {
        if (ObjectBridge.check() >= 0) {
            return ((DismissDialogTask) arg).owner;
        }
        return null;
    }


    @Override
    public void run() {
        AlertDialog dialog = getDialog(getOwner(this));
        if (dialog != null) {
            AppHelperC.dismiss(dialog);
        }
    }
}
