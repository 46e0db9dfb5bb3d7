/*
 * Keeps one DialogInterface and dismisses it through DialogTools when run; any Throwable goes to
 * LibLog.log and is not rethrown.
 */
package android.ext;

import android.content.DialogInterface;
import android.menu.MenuFlags;

import luaj.lib.LibLog;

class DialogCancelTask implements Runnable {

    @Override
    public void run() {
        try {
            DialogTools.dismiss(dialogOf(this));
        } catch (Throwable e) {
            LibLog.log(e);
        }
    }

    /**
     * Gives the stored dialog only while MenuFlags.flag() is negative; otherwise null reaches
     * DialogTools.dismiss.
     */
    public static DialogInterface dialogOf(Object o) {
        return MenuFlags.flag() < 0 ? ((DialogCancelTask) o).dialog  :  null;
    }

    private final DialogInterface dialog;

    DialogCancelTask(DialogInterface d) {
        dialog = d;
    }

}
