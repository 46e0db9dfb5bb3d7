package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.app.LogWarnCalls;
import android.internal.CanvasOfCalls;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

class DrawPoints extends VarargsFunction {
    final CanvasLib lib;

    DrawPoints(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return LogWarnCalls.flag() < 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        LuaTable table = AppUtils.checkTable(varargs, 2);
        // An empty table gives a zero-length array, so the draw call still runs with no points.
        int count = IntToString.length(table);
        float[] points = new float[count];

        // Lua tables are 1-based
        for(int index = 0; index < count; ++index) {
            // Slot index reads key index + 1, e.g. table {5, 6, 7, 8} fills points 5, 6, 7, 8 from
            // keys 1 to 4.
            points[index] = ArgPacker.toFloat(SocketHelper.get(table, index + 1));
        }

        ApiCallHelper.drawPoints(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), points, ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 3)));
        return resultValue();
    }
}
