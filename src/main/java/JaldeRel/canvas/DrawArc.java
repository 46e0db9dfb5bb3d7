package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.internal._u6e4u6e3u6e7;
import android.menu._u6e4u6e7u6e3;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.u6e5u6e1u6e6;
import luaj.lib.VarargsFunction;

/**
 * Reads four values from arguments 2 to 5 and a paint from argument 6, then hands them with the
 * canvas to ObjectWrappers.draw.
 */
class DrawArc extends VarargsFunction {
    final CanvasLib lib;

    DrawArc(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return u6e5u6e1u6e6._۟ۡۡ() < 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        ObjectWrappers.draw(_u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1)), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 2), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 4), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 5), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 6)));
        return resultValue();
    }
}
