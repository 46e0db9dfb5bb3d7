package JaldeRel.canvas;

import android.app.ProxyHelper;
import JaldeRel.socket.ApiBridge;

import android.ext._u6e4u6e1u6e2;
import android.internal._u6e4u6e3u6e7;
import android.menu._u6e4u6e7u6e3;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * The canvas from argument 1 and two values from arguments 2 and 3 go to ProxyHelper.translate;
 * further arguments are ignored.
 */
class Translate extends VarargsFunction {
    final CanvasLib lib;

    Translate(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return _u6e4u6e1u6e2._۟ۡۢ() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        ProxyHelper.translate(_u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1)), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 2), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3));
        return resultValue();
    }
}
