package JaldeRel.canvas;

import L.Mx.StateGate;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.internal.CanvasOfCalls;
import android.menu.CheckFloatCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Passes the canvas, the end points from arguments 2 to 5, and a paint from argument 6 to
 * StringDecoder3.draw.
 */
class DrawLine extends VarargsFunction {
    final CanvasLib lib;

    DrawLine(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return StateGate.level() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        StringDecoder3.draw(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), CheckFloatCalls.checkfloat(varargs, 2), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4), CheckFloatCalls.checkfloat(varargs, 5), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 6)));
        return resultValue();
    }
}
