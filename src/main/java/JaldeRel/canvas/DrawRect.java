package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.ApiBridge;

import android.graphics.RectF;
import android.internal.CanvasOfCalls;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CipherUpdateCalls;
import luaj.lib.VarargsFunction;

import app.crypto.ScriptHelper;

class DrawRect extends VarargsFunction {
    final CanvasLib lib;

    DrawRect(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return CipherUpdateCalls.flag() <= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        // Argument 2 must be a table whose keys 1 to 4 become left, top, right and bottom of the
        // RectF.
        LuaTable table = AppUtils.checkTable(varargs, 2);
        ScriptHelper.applyRect(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)),
                new RectF(getFloat(table, 1), getFloat(table, 2), getFloat(table, 3), getFloat(table, 4)));
        return resultValue();
    }

    /**
     * Reads table[index] as a float only while ObjectWrappers.state() is negative; otherwise every
     * edge comes back as 0.
     */
    public static float getFloat(Object table, int index) {
        return ObjectWrappers.state() < 0 ? ((LuaTable) table).tofloat(index) : 0.0F;
    }

}
