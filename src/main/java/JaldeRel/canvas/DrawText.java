package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.internal.CanvasOfCalls;
import android.menu.CanvasSaveCalls;
import android.menu.DrawTextCalls;
import android.menu.CheckFloatCalls;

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
        return CanvasSaveCalls.state() >= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        DrawTextCalls.drawText(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), AppHelpers.convert(ApiBridge.arg(varargs, 2)), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 5)));
        return resultValue();
    }
}
