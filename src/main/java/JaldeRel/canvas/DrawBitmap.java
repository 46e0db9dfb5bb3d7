package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.internal.CanvasOfCalls;
import android.lang.BitmapFileCalls;
import android.menu.CanvasSaveCalls;
import android.menu.CheckFloatCalls;

import lasm.VarargsReader;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Arguments are a canvas, a rectangle table (keys 1 to 4 as left, top, right, bottom), values 3
 * and 4, a raw value 5 and a paint 6.
 */
class DrawBitmap extends VarargsFunction {
    final CanvasLib lib;

    DrawBitmap(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return BitmapFileCalls.flag() < 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        Canvas canvas = CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1));
        LuaTable table = AppUtils.checkTable(varargs, 2);
        SocketHelper.drawInRect(canvas, new RectF(getFloat(table, 1), getFloat(table, 2), getFloat(table, 3), getFloat(table, 4)), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4), VarargsReader.valueAt(varargs, 5), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 6)));
        return resultValue();
    }

    /**
     * Returns 0 instead of the table entry whenever CanvasSaveCalls.state() is negative.
     */
    public static float getFloat(Object table, int index) {
        return CanvasSaveCalls.state() >= 0 ? ((LuaTable) table).tofloat(index) : 0.0F;
    }

}
