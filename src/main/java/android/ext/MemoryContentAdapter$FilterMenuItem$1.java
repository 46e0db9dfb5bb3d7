/*
 * Dialog click listener that ignores the dialog and the pressed button and calls
 * FileGate.showResource with one fixed resource id.
 */
package android.ext;

import android.content.DialogInterface;
import android.fix.FileGate;

class MemoryContentAdapter$FilterMenuItem$1 implements DialogInterface.OnClickListener {
    final MemoryContentAdapter.FilterMenuItem this$1;

    MemoryContentAdapter$FilterMenuItem$1(MemoryContentAdapter.FilterMenuItem this$1) {
        this.this$1 = this$1;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        FileGate.showResource(2131165796);
    }
}
