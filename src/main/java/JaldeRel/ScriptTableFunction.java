package JaldeRel;

import JaldeRel.socket.ApiCallHelper;

import android.ext._u6e4u6e1u6e1;
import android.ext._u6e4u6e1u6e2;
import android.ext._u6e4u6e1u6e8;
import android.fix._u6e4u6e3u6e2;
import android.internal._u6e4u6e4;
import android.lang._u6e4u6e6u6e0;
import android.lang._u6e4u6e6u6e2;
import android.lang._u6e4u6e6u6e4;
import android.menu._u6e4u6e7u6e1;
import android.menu._u6e4u6e7u6e2;
import android.menu._u6e4u6e7u6e3;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.Varargs;
import luaj.lib._u6dfu6e0u6e2;

import app.crypto.CompatUtils;

class ScriptTableFunction extends _u6dfu6e0u6e2 {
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
        int[] py = _u6e4u6e7u6e1._۟ۤۨ(_u6e4u6e6u6e0._ۣ۟ۧ());

        byte[] bs = {19, 89, 82, 77, 88};
        short[] ss = getKeys2();
        int i = 0x1ab18d ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e1u6e1._۟۟());
        // Both field names are decoded at runtime from their byte arrays and slices of KEYS_2.
        setField(table,
                _u6e4u6e6u6e2._ۣ۟ۢ(bs,
                ArgPacker.pack(CompatUtils.slice(ss,
                0x1ac227 ^ _u6e4u6e6u6e0._۟ۡۡ(CompatUtils.seed()),
                0x1abde9 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e6u6e4._۟ۥ()), i)), 18396), py[0]);

        byte[] bs1 = {11, 92, 89, 80, 92, 16};
        short[] ss1 = getKeys2();
        int i1 = 0x1abb14 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e1u6e2._۟ۥۢ());
        setField(table,
                _u6e4u6e7u6e2._ۣۣ۟(bs1,
                ArgPacker.pack(_u6e4u6e4._۟ۤ۟(ss1, 0x1ab6ae ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e1u6e8._۟ۤۡ()),
                0x1abe6d ^ _u6e4u6e6u6e0._۟ۡۡ(ApiCallHelper.seed()), i1)), false), py[1]);

        return table;
    }

    /**
     * The field is set only when the guard value is negative; otherwise the table is returned
     * without it.
     */
    public static void setField(Object table, Object key, int val) {
        if (_u6e4u6e7u6e3._۟ۥ۟() < 0) {
            ((LuaTable) table).set((String) key, val);
        }
    }

    public static short[] getKeys2() {
        return _u6e4u6e3u6e2._۟ۡۢ() <= 0 ? KEYS_2 : null;
    }

    /**
     * Key table shared by both field names built in invoke.
     */
    private static final short[] KEYS_2 = {1947, 1947, 1950, 1949, 1950, 2027, 1950, 1951, 1950, 1948, 1950, 1951, 360, 367, 365, 284, 365, 357, 365, 283, 365, 363, 360, 281};
}
