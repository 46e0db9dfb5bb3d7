package JaldeRel.canvas;

import L.Mx.ArgHelper;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app._u6e0u6dfu6e3;
import android.internal._u6e4u6e3u6e7;
import android.menu._u6e4u6e7u6e3;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Argument 2 goes through ArgHelper.argAt, not the reader used for arguments 3 and 4; the paint
 * comes from argument 5.
 */
class DrawCircle extends VarargsFunction {
    final CanvasLib lib;

    DrawCircle(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return _u6e0u6dfu6e3._ۣ۟۠() >= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        AppHelpers.draw(_u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1)), ArgHelper.argAt(varargs, 2), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 4), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 5)));
        return resultValue();
    }
}
