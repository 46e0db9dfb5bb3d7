package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.fix.OverlayHideCalls;
import android.internal.CanvasOfCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Lua function taking a canvas as argument 1 and passing it to IntToString.restore; any further
 * arguments are ignored.
 */
class RestoreCanvas extends VarargsFunction {
    final CanvasLib lib;

    RestoreCanvas(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return OverlayHideCalls.state() > 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        IntToString.restore(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)));
        return resultValue();
    }
}
