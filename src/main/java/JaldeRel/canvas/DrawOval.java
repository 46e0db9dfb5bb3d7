package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.graphics.RectF;
import android.internal.CanvasOfCalls;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

class DrawOval extends VarargsFunction {
    final CanvasLib lib;

    DrawOval(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return ApiBridge.state() >= 0 ? NONE : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        LuaTable table = AppUtils.checkTable(varargs, 2);
        // Unlike DrawRect, the edges have no guard: keys 1 to 4 go through SocketHelper.get and
        // ArgPacker.toFloat straight into left, top, right, bottom.
        RectF rect = new RectF(ArgPacker.toFloat(SocketHelper.get(table, 1)), ArgPacker.toFloat(SocketHelper.get(table, 2)), ArgPacker.toFloat(SocketHelper.get(table, 3)), ArgPacker.toFloat(SocketHelper.get(table, 4)));
        // The paint comes from argument 3, right after the rectangle table.
        CompatCalls.draw(CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1)), rect, ObfuscatedHelpers.toPaint(ApiBridge.arg(varargs, 3)));
        return resultValue();
    }
}
