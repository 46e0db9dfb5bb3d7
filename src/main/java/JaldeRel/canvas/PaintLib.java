/*
 * Installs a paint constructor and a table of paint functions into the Lua environment passed to
 * call, as a LuaJ library loaded through TwoArgFunction. Every key for these entries is built at
 * run time by decoding a short byte array together with a window of SHORT_DATA, with window bounds
 * derived by XOR of constants against token values. Each static helper gates its work on a guard
 * value, so the shared short table, the table builder and the field setter can yield null or do
 * nothing depending on those results. call changes env in place before returning it.
 */
package JaldeRel.canvas;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.LogWarnCalls;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.compiler.WindowCalls;
import luaj.lib.TwoArgFunction;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.LuaPaint;
import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.TextDecoder;

/**
 * 画笔类
 */
public class PaintLib extends TwoArgFunction {

    /**
     * Shared source table read by every key decoding in call; each decode takes a slice of it, so
     * its contents and order must stay fixed for the keys to come out the same.
     */
    private static final short[] SHORT_DATA = new short[]{
            1420, 1422, 1417, 1419, 1417, 1535, 1420, 1528, 1417, 1528, 1417, 1530, 2732, 2729, 2729, 2729, 2729,
            2780, 2732, 2780, 2732, 2729, 2729, 2721, 1411, 1413, 1411, 1412, 1414, 1527, 1414, 1526, 1414, 1411,
            1411, 1521, 2032, 2038, 2037, 2034, 2037, 1923, 2037, 1923, 2032, 2037, 2037, 2040, 439, 432, 434, 434,
            434, 434, 434, 435, 439, 438, 434, 442, 513, 521, 513, 627, 513, 521, 513, 631, 516, 513, 513, 626, 2455,
            2448, 2450, 2455, 2450, 2531, 2450, 2531, 2455, 2451, 2450, 2529, 2959, 2959, 2954, 2959, 2954, 3068,
            2959, 3071, 2959, 2956, 2954, 3065, 2667, 2664, 2667, 2667, 2667, 2667, 2667, 2666, 2667, 2667, 2667,
            2591, 485, 487, 485, 485, 485, 489, 480, 404, 480, 486, 485, 403
    };

    /**
     * Wraps a LuaValue array as a Lua list table. The argument must really be a LuaValue[] or the
     * cast throws ClassCastException, and a positive CanvasGuard result yields null instead.
     */
    public static LuaTable toTable(Object objects) {
        return CanvasGuard.guard() > 0 ? null : LuaValue.tableOf((LuaValue[]) objects);
    }

    /**
     * Hands out the one shared array itself, not a copy, and only when AppHelpers.guard() is
     * negative; otherwise callers get null, and that null is what the slice calls in call receive.
     */
    public static short[] shortData() {
        return AppHelpers.guard() >= 0 ? null : SHORT_DATA;
    }

    /**
     * Stores a value under a string key on a table, but only when BufferReverser.guard() is
     * negative; otherwise the call silently does nothing. The casts require a LuaTable, a String
     * and a LuaValue.
     */
    public static void setField(Object objects, Object objects2, Object objects3) {
        if (BufferReverser.guard() < 0) {
            ((LuaTable) objects).set((String) objects2, (LuaValue) objects3);
        }
    }

    /**
     * Returns the shared INDEX string unless DispatchHelpers.guard() is positive, in which case
     * null goes into the result table built at the end of call.
     */
    public static LuaString indexKey() {
        return DispatchHelpers.guard() > 0 ? null : INDEX;
    }

    /**
     * Runs once per load: registers the constructor on env, fills staticTable, attaches it under a
     * decoded key of a value reached through env, then publishes the pair to LuaPaint.result.
     */
    @Override
    public LuaValue call(LuaValue name, LuaValue env) {
        byte[] bytes = new byte[]{8, 84, 64, 50, 89, 92, 8, 69};
        short[] shorts1 = shortData();
        // Third slice argument, obtained by XOR of a fixed constant with StringDecoder's token, so
        // the decoded window depends on that token at run time.
        int integer = 0x1ab833 ^ IntXorHelper.toInt(StringDecoder.token());
        // Binds a NewPaint instance on env under the first decoded name; this function object and
        // every one below is constructed with this library instance.
        StringDecoder.set(env, TextDecoder.decode(bytes, ArgPacker.pack(CompatUtils.slice(shorts1, 0x1ababe ^ IntXorHelper.toInt(ApiCallHelper.token()), 0x1aabb3 ^ IntXorHelper.toInt(CanvasGuard.token()), integer)), -2.04843047E08), new NewPaint(this));

        //静态类
        LuaTable staticTable = new LuaTable();

        // Each block below repeats one pattern: a byte array, a fresh read of the short table, an
        // XOR-derived bound, then a decode whose result names one entry of staticTable. Five
        // entries are added, and because setField can skip, any of them may be absent.
        byte[] bytes2 = new byte[]{18, 86, 66, 49, 11, 85, 21, 91};
        short[] shorts2 = shortData();
        int integer2 = 0xd625 ^ IntXorHelper.toInt(CompatUtils.token());
        setField(staticTable, ByteArrayDecoder.decode(bytes2, ArgPacker.pack(BufferReverser.slice(shorts2, 0x1abe73 ^ IntXorHelper.toInt(AddressGate.token()), 0x1abe49 ^ IntXorHelper.toInt(ObjectBridge.token()), integer2)), -16515), new PaintSetColorFunction(this));

        byte[] bytes3 = new byte[]{68, 81, 17, 53, 22, 75, 91, 81};
        short[] shorts3 = shortData();
        int integer3 = 0x1ac7f4 ^ IntXorHelper.toInt(ByteArrayWriter.token());
        setField(staticTable, CompatBridge.decode(bytes3, ArgPacker.pack(KeySlicer.slice(shorts3, 0x1ab339 ^ IntXorHelper.toInt(ToastLogCalls.seed()), 0x1ab60f ^ IntXorHelper.toInt(CanvasTokens.token()), integer3)), -1.7613242E09F), new PaintSetAlphaFunction(this));

        byte[] bytes4 = new byte[]{68, 4, 16, 39, 88, 13, 88, 19};
        short[] shorts4 = shortData();
        int integer4 = 0xdbe6 ^ IntXorHelper.toInt(SocketHelper.token());
        setField(staticTable, CompatBridge.decode(bytes4, ArgPacker.pack(StringUtils.slice(shorts4, 0xdc45 ^ IntXorHelper.toInt(StringUtils.token()), 0x1aaae8 ^ IntXorHelper.toInt(WindowCalls.seed()), integer4)), 2.1320785E09F), new PaintSetTypefaceFunction(this));

        byte[] bytes5 = new byte[]{16, 86, 76, 109, 3, 73, 23, 96, 81, 67, 3};
        short[] shorts5 = shortData();
        int integer5 = 0x1ac781 ^ IntXorHelper.toInt(CanvasTokens.seed());
        setField(staticTable, ByteArrayDecoder.decode(bytes5, ArgPacker.pack(CompatUtils.extract(shorts5, 0x1ac610 ^ IntXorHelper.toInt(ScrollViewCalls.seed()), 0xdcf2 ^ IntXorHelper.toInt(GuardedCalls.token()), integer5)), -12460), new PaintSetStyleFunction(this));

        byte[] bytes6 = new byte[]{74, 93, 68, 118, 12, 65, 80, 121, 92, 94, 3, 70};
        short[] shorts6 = shortData();
        int integer6 = 0xde31 ^ IntXorHelper.toInt(CodecHelpers.token());
        setField(staticTable, CompatBridge.decode(bytes6, ArgPacker.pack(KeySlicer.slice(shorts6, 0x1aa7dc ^ IntXorHelper.toInt(CompatHelpers.token()), 0x1ac9cc ^ IntXorHelper.toInt(ScriptHelper.token()), integer6)), -2.0634682E09F), new PaintSetTextSizeFunction(this));

        byte[] bytes7 = new byte[]{19, 87, 81, 89, 2, 82, 6};
        short[] shorts7 = shortData();
        int integer7 = 0x1aae85 ^ IntXorHelper.toInt(ScrollViewCalls.seed());
        // Attaches staticTable only when the decoded entry of env tests false through
        // ObjectBridge.test; when that entry tests true, the nested lookups and the assignment are
        // skipped entirely.
        if (!ObjectBridge.test(AddressGate.get(env, ObfuscatedHelpers.decode(bytes7, ArgPacker.pack(AddressGate.slice(shorts7, 0x1abe2d ^ IntXorHelper.toInt(TextDecoder.token()), 0x1aba72 ^ IntXorHelper.toInt(AndroidLuaBridge.token()), integer7)), true, false)))) {
            byte[] bytes8 = new byte[]{20, 87, 84, 13, 5, 82, 1};
            short[] shorts8 = shortData();
            int integer8 = 0xd52 ^ IntXorHelper.toInt(AndroidLuaBridge.seed());
            // First hop of the attach path: reads a value from env by another decoded key.
            LuaValue LuaMeta = AddressGate.get(env, TextDecoder.decode(bytes8, ArgPacker.pack(CallHelpers.slice(shorts8, 0x1aa7ce ^ IntXorHelper.toInt(WindowCalls.seed()), 0x1ab32d ^ IntXorHelper.toInt(ToastLogCalls.seed()), integer8)), 2.018446837E09));
            byte[] bytes9 = new byte[]{94, 92, 89, 93, 87, 80};
            short[] shorts9 = shortData();
            int integer9 = 0x1aa527 ^ IntXorHelper.toInt(CodecHelpers.seed());
            // Second hop: reads a field of that first value; the set below stores staticTable on
            // this inner value, not on env itself.
            LuaValue LuaMetaTable = AddressGate.get(LuaMeta, TextDecoder.decode(bytes9, ArgPacker.pack(CompatHelpers.slice(shorts9, 0x1ac200 ^ IntXorHelper.toInt(LogWarnCalls.seed()), 0x1aab29 ^ IntXorHelper.toInt(ByteArrayWriter.seed()), integer9)), 1.9778128E08));
            byte[] bytes10 = new byte[]{22, 7, 8, 91, 64};
            short[] shorts10 = shortData();
            int integer10 = 0x1aa653 ^ IntXorHelper.toInt(CompatHelpers.seed());
            StringDecoder.set(LuaMetaTable, TextDecoder.decode(bytes10, ArgPacker.pack(DispatchHelpers.slice(shorts10, 0x1ab6b1 ^ IntXorHelper.toInt(ByteArrayWriter.nonce()), 0x1ac26d ^ IntXorHelper.toInt(StringDecoder.seed()), integer10)), 8.33426421E08), staticTable);
        }
        // Publishes the two-element list of the index key and staticTable only when
        // ApiBridge.lookup() returns null; toTable may itself hand back null, which is then what
        // gets stored.
        if (ApiBridge.lookup() == null) {
            LuaPaint.result = toTable(new LuaValue[]{indexKey(), staticTable});
        }
        // Returns the same env it modified, so the loader receives the environment rather than a
        // separate module table.
        return env;

    }
}
