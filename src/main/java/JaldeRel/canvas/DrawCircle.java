package JaldeRel.canvas;

import L.Mx.ArgHelper;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.ExitCalls;
import android.internal.CanvasOfCalls;
import android.menu.CheckFloatCalls;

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
        return ExitCalls.state() >= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        AppHelpers.draw(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), ArgHelper.argAt(varargs, 2), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 5)));
        return resultValue();
    }
}
