package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.fix.ViewLayoutCalls;
import android.internal.CanvasOfCalls;
import android.menu.CanvasSaveCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Lua function that reads only the canvas from argument 1; it returns the guard result, never a
 * save count.
 */
class SaveCanvas extends VarargsFunction {
    final CanvasLib lib;

    SaveCanvas(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return ViewLayoutCalls.flag() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        CanvasSaveCalls.save(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)));
        return resultValue();
    }
}
