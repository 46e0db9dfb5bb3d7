package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.internal.CanvasOfCalls;
import android.menu.CheckFloatCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CipherUpdateCalls;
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
        return CipherUpdateCalls.flag() < 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        ObjectWrappers.draw(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), CheckFloatCalls.checkfloat(varargs, 2), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4), CheckFloatCalls.checkfloat(varargs, 5), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 6)));
        return resultValue();
    }
}
