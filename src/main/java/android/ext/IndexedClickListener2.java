package android.ext;

import android.content.DialogInterface;
import android.lang.LengthGate;
import android.lang.HandlerTools;

import lasm.ArgPacker;

import luaj.BufferAccess;

/**
 * Forwards a dialog click to the owner listener using the index given at construction, not the
 * clicked position.
 */
class IndexedClickListener2 implements DialogInterface.OnClickListener {
    private final int index;
    final ScriptDialogListener owner;

    IndexedClickListener2(ScriptDialogListener listener, int i2) {
        this.owner = listener;
        this.index = i2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        ArgPacker.report(LengthGate.mode());
        // The owner gets a null dialog, so its onClick must not depend on that argument.
        dispatchClick(getOwner(this), null, getIndex(this));
    }

    public static int getIndex(Object obj) {
        int phase = HandlerTools.phase();
        return phase < 0 ? ((IndexedClickListener2) obj).index : 0;
    }

    public static void dispatchClick(Object obj, Object dialog, int which) {
        int status = CastHelper.flag();
        if (status <= 0) {
            ((ScriptDialogListener) obj).onClick((DialogInterface) dialog, which);
        }
    }

    /**
     * Yields null instead of the owner when BufferAccess.state() is positive.
     */
    public static ScriptDialogListener getOwner(Object obj) {
        ScriptDialogListener scriptDialogListener;
        int s2 = BufferAccess.state();
        if (s2 <= 0) {
            scriptDialogListener = ((IndexedClickListener2) obj).owner;
        } else {
            scriptDialogListener = null;
        }
        return scriptDialogListener;
    }
}
