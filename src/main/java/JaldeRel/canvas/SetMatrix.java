package JaldeRel.canvas;

import JaldeRel.AppHelper;
import JaldeRel.socket.ApiBridge;

import android.internal.CanvasOfCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

import app.crypto.CallHelpers;
import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

/**
 * Argument 1 is the canvas; argument 2 goes through ScriptHelper.argAt and ObjectBridge.convert
 * before AppHelper.apply receives both.
 */
class SetMatrix extends VarargsFunction {
    final CanvasLib lib;

    SetMatrix(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return CallHelpers.state() > 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        AppHelper.apply(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), ObjectBridge.convert(ScriptHelper.argAt(varargs, 2)));
        return resultValue();
    }
}
