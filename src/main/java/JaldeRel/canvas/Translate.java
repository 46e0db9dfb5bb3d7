package JaldeRel.canvas;

import android.app.ProxyHelper;
import JaldeRel.socket.ApiBridge;

import android.ext.OverlayViewCalls;
import android.internal.CanvasOfCalls;
import android.menu.CheckFloatCalls;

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
        return OverlayViewCalls.flag() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        ProxyHelper.translate(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), CheckFloatCalls.checkfloat(varargs, 2), CheckFloatCalls.checkfloat(varargs, 3));
        return resultValue();
    }
}
