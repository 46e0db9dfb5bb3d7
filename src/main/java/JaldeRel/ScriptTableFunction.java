package JaldeRel;

import JaldeRel.socket.ApiCallHelper;

import android.ext.ShowCalls;
import android.ext.OverlayViewCalls;
import android.ext.BitmapWidthCalls;
import android.fix.ViewLayoutCalls;
import android.internal.ScriptTableSlicer;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.lang.BitmapFileCalls;
import android.menu.DrawTextCalls;
import android.menu.OptIntCalls;
import android.menu.CheckFloatCalls;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

import app.crypto.CompatUtils;

class ScriptTableFunction extends VarargsFunction {
    final ScriptLib lib;

    ScriptTableFunction(ScriptLib lib) {
        this.lib = lib;
    }

    /**
     * Arguments are ignored. Each call returns a new table with two integer fields taken from py.
     */
    @Override
    public Varargs invoke(Varargs args) {
        final LuaTable table = new LuaTable();

        // py must hold at least two values, since indexes 0 and 1 are read below.
        int[] py = DrawTextCalls.getDisplaySize(ViewLibCalls.getContext());

        byte[] bs = {19, 89, 82, 77, 88};
        short[] ss = getKeys2();
        int i = 0x1ab18d ^ ViewLibCalls.mix(ShowCalls.seed());
        // Both field names are decoded at runtime from their byte arrays and slices of KEYS_2.
        setField(table,
                ByteOutCalls.decode(bs,
                ArgPacker.pack(CompatUtils.slice(ss,
                0x1ac227 ^ ViewLibCalls.mix(CompatUtils.seed()),
                0x1abde9 ^ ViewLibCalls.mix(BitmapFileCalls.seed()), i)), 18396), py[0]);

        byte[] bs1 = {11, 92, 89, 80, 92, 16};
        short[] ss1 = getKeys2();
        int i1 = 0x1abb14 ^ ViewLibCalls.mix(OverlayViewCalls.seed());
        setField(table,
                OptIntCalls.decode(bs1,
                ArgPacker.pack(ScriptTableSlicer.slice(ss1, 0x1ab6ae ^ ViewLibCalls.mix(BitmapWidthCalls.seed()),
                0x1abe6d ^ ViewLibCalls.mix(ApiCallHelper.seed()), i1)), false), py[1]);

        return table;
    }

    /**
     * The field is set only when the guard value is negative; otherwise the table is returned
     * without it.
     */
    public static void setField(Object table, Object key, int val) {
        if (CheckFloatCalls.flag() < 0) {
            ((LuaTable) table).set((String) key, val);
        }
    }

    public static short[] getKeys2() {
        return ViewLayoutCalls.flag() <= 0 ? KEYS_2 : null;
    }

    /**
     * Key table shared by both field names built in invoke.
     */
    private static final short[] KEYS_2 = {1947, 1947, 1950, 1949, 1950, 2027, 1950, 1951, 1950, 1948, 1950, 1951, 360, 367, 365, 284, 365, 357, 365, 283, 365, 363, 360, 281};
}
