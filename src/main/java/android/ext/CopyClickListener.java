/*
 * A dialog click listener that shows one string picked from a stored array. The static accessors
 * read the fields only while their guard calls pass.
 */
package android.ext;

import android.content.DialogInterface;
import android.fix.FileGate;

import app.crypto.ObjectBridge;

class CopyClickListener implements DialogInterface.OnClickListener {
    private final String[] items;
    private final int index;

    CopyClickListener(String[] items, int index) {
        this.items = items;
        this.index = index;
    }

    public static int indexOf(Object o) {
        return ExtGuard.guard() <= 0 ? ((CopyClickListener) o).index : 0;
    }

    public static String[] itemsOf(Object o) {
        return FileGate.guard() >= 0 ? ((CopyClickListener) o).items : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored and the entry read is at 2*index+1, so index 1 picks
        // items[3]. If indexOf's guard fails, items[1] is shown instead.
        ObjectBridge.show(itemsOf(this)[(indexOf(this) * 2) + 1]);
    }

}
