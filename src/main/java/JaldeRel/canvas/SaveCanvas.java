package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.fix._u6e4u6e3u6e2;
import android.internal._u6e4u6e3u6e7;
import android.menu._u6e4u6e7u6df;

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
        return _u6e4u6e3u6e2._۟ۡۢ() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        _u6e4u6e7u6df._۟ۡ۠(_u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1)));
        return resultValue();
    }
}
