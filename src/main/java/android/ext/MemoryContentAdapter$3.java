/*
 * Multi-choice listener that writes each toggle into the captured checked array at index which, so
 * the array holds the current selection. checkedOf returns that array only when checkLua() is
 * negative, otherwise null.
 */
package android.ext;

import android.content.DialogInterface;

import luaj.compiler.LuaBridge;

class MemoryContentAdapter$3 implements DialogInterface.OnMultiChoiceClickListener {
    final MemoryContentAdapter owner;
    private final boolean[] val$checked;

    MemoryContentAdapter$3(MemoryContentAdapter owner, boolean[] zArr) {
        this.owner = owner;
        this.val$checked = zArr;
    }

    // Guarded access to the captured checked states.
    public static boolean[] checkedOf(Object o) {
        return LuaBridge.checkLua() < 0 ? ((MemoryContentAdapter$3) o).val$checked : null;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checkedOf(this)[which] = isChecked;
    }
}
