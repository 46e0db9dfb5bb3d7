/*
 * Focus listener whose useExternal ignores the view and focus state and returns the enclosing
 * filter item's ext flag. outerOf returns the item only when checkInt() is at most zero, and extOf
 * reads ext only when checkAddress() is at most zero, otherwise false.
 */
package android.ext;

import JaldeRel.canvas.IntToString;

import android.view.View;

class MemoryContentAdapter$FilterMenuItem$2 extends InternalKeyboard.FocusListener {
    final MemoryContentAdapter.FilterMenuItem this$1;

    MemoryContentAdapter$FilterMenuItem$2(MemoryContentAdapter.FilterMenuItem this$1) {
        this.this$1 = this$1;
    }

    // Guarded access to the filter item's ext flag.
    public static boolean extOf(Object o) {
        return AddressGate.checkAddress() <= 0 ? ((MemoryContentAdapter.FilterMenuItem) o).ext : false;
    }

    // Guarded access to the enclosing filter item.
    public static MemoryContentAdapter.FilterMenuItem outerOf(Object o) {
        return IntToString.checkInt() <= 0 ? ((MemoryContentAdapter$FilterMenuItem$2) o).this$1 : null;
    }

    @Override // android.ext.InternalKeyboard.FocusListener
    protected boolean useExternal(View view, boolean hasFocus) {
        return extOf(outerOf(this));
    }
}
