package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.internal._u6e4u6e3u6e7;
import android.lang._u6e4u6e6u6e4;
import android.menu._u6e4u6e7u6df;
import android.menu._u6e4u6e7u6e3;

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
        return _u6e4u6e6u6e4._ۣ۟ۤ() < 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        Canvas canvas = _u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1));
        LuaTable table = AppUtils.checkTable(varargs, 2);
        SocketHelper.drawInRect(canvas, new RectF(getFloat(table, 1), getFloat(table, 2), getFloat(table, 3), getFloat(table, 4)), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 4), VarargsReader.valueAt(varargs, 5), ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 6)));
        return resultValue();
    }

    /**
     * Returns 0 instead of the table entry whenever _u6e4u6e7u6df._۟۟۟() is negative.
     */
    public static float getFloat(Object table, int index) {
        return _u6e4u6e7u6df._۟۟۟() >= 0 ? ((LuaTable) table).tofloat(index) : 0.0F;
    }

}
