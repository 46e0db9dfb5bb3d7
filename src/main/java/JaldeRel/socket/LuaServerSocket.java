/*
 * Lua library loader for the server module. When called, it builds a table holding one
 * ServerSocketFunction under a key computed at run time from byte and short tables. It stores that
 * table into env under a second computed name and returns the same table.
 */
package JaldeRel.socket;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;

import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.lang.IntXorHelper;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;
import lasm.LasmKeys;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.lib.TwoArgFunction;
import luaj.lib.LibHelpers;

import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;

public class LuaServerSocket extends TwoArgFunction {
    private static final short[] DATA = {1301, 1297, 1301, 1301, 1296, 1308, 1301, 1380, 1301, 1303, 1296, 1380, 2354, 2356, 2354, 2354, 2354, 2371, 2359, 2358, 2354, 2359, 2359, 2367};

    /**
     * The value is stored only when ApiBridge.flag() is zero or more.
     */
    public static void setField(Object table, Object key, Object value) {
        if (ApiBridge.flag() >= 0) {
            ((LuaTable) table).set((String) key, (LuaValue) value);
        }
    }

    /**
     * DATA is returned only when ExtHelper.level() is positive; both callers pass it on to the key
     * decoders.
     */
    public static short[] getData() {
        if (ExtHelper.level() > 0) {
            return DATA;
        }
        return null;
    }

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable t = new LuaTable();
        byte[] bs = {70, 86, 21, 97, 95, 0, 94, 86, 21, 119, 70, 6, 91, 71};
        short[] ss = getData();
        int i = 0x1aad39 ^ IntXorHelper.toInt(DispatchHelpers.key());
        setField(t, GuardedCalls.wrap(bs, ArgPacker.pack(MenuCompatUtils.decodeChars(ss, 0x1ab60b ^ IntXorHelper.toInt(AppHelpers.key()), 0x1ab330 ^ IntXorHelper.toInt(LasmKeys.key()), i)), -1.0767641E09), new ServerSocketFunction(this));
        byte[] bs2 = {49, 3, 19, 92, 16, 98, 13, 5, 14, 92, 22};
        short[] ss2 = getData();
        int i2 = 0x1acce7 ^ IntXorHelper.toInt(BufferReverser.key());
        StringDecoder.set(env, CompatBridge.decode(bs2, ArgPacker.pack(LibHelpers.decodeShorts(ss2, 0x1aa76c ^ IntXorHelper.toInt(CompatUtils2.key()), 0x1aa7d2 ^ IntXorHelper.toInt(CompatHelper.serverKey()), i2)), -1.1589398E09F), t);
        return t;
    }
}
