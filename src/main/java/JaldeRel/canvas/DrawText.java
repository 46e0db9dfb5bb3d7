package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.internal._u6e4u6e3u6e7;
import android.menu._u6e4u6e7u6df;
import android.menu._u6e4u6e7u6e1;
import android.menu._u6e4u6e7u6e3;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Arguments are a canvas, text passed through AppHelpers.convert, values 3 and 4, and a paint from
 * argument 5, all read before the call.
 */
class DrawText extends VarargsFunction {
    final CanvasLib lib;

    DrawText(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return _u6e4u6e7u6df._۟۟۟() >= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        _u6e4u6e7u6e1._ۣ۟ۦ(_u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1)), AppHelpers.convert(ApiBridge.arg(varargs, 2)), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 4), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 5)));
        return resultValue();
    }
}
