package JaldeRel.socket;

import JaldeRel.CompatHelper;
import JaldeRel.ShortArrayDecoder;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.canvas.CanvasTableC;

import android.ext.AndroidLuaBridge;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.compiler.CompilerKeys;
import luaj.lib.TwoArgFunction;
import luaj.lib.LibHelpers;

import app.crypto.KeyHelper;
import app.crypto.GuardedCalls;

public class LuaSocket extends TwoArgFunction {
    private static final short[] DATA = {2280, 2286, 2280, 2281, 2285, 2204, 2285, 2201, 2280, 2201, 2280, 2273, 1871, 1865, 1871, 1868, 1871, 1850, 1866, 1853, 1866, 1864, 1871, 1853};

    public static void setField(Object table, Object key, Object value) {
        if (AndroidLuaBridge.flag() < 0) {
            ((LuaTable) table).set((String) key, (LuaValue) value);
        }
    }

    public static short[] getData() {
        if (LibHelpers.flag() >= 0) {
            return DATA;
        }
        return null;
    }

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable t = new LuaTable();
        byte[] bs = {89, 87, 18};
        short[] ss = getData();
        int i = 0x1ab27e ^ IntXorHelper.toInt(CompatHelper.clientKey());
        setField(t, GuardedCalls.wrap(bs, ArgPacker.pack(CanvasTableC.decodeShorts(ss, 0x1abe67 ^ IntXorHelper.toInt(CanvasKeys.key()), 0x1ac5cf ^ IntXorHelper.toInt(CompilerKeys.key()), i)), -1.10885096E08), new SocketCallFunction(this));
        byte[] bs2 = {100, 95, 85, 8, 0, 70};
        short[] ss2 = getData();
        int i2 = 0x1aa81c ^ IntXorHelper.toInt(MenuCompatUtils.key());
        StringDecoder.set(env, ByteArrayDecoder.decode(bs2, ArgPacker.pack(ShortArrayDecoder.decodeShorts(ss2, 0xdc6d ^ IntXorHelper.toInt(KeyHelper.key()), 0x1aab8d ^ IntXorHelper.toInt(ObjectWrappers.key()), i2)), -18486), t);
        return t;
    }
}
