/*
 * Builds and returns a new Lua table holding up to eight function objects, each stored under a
 * name worked out at run time. Every block in call follows the same steps: take a short byte
 * array, fetch the shared short table through encodedShorts, derive three ints by xoring constants
 * with xorKey of various seeds, and turn the table into text with one of several decoders. The
 * bytes and the packed text then go to a second decoder, whose result becomes the key. putEntry
 * does the store. The static fields context and file are set once, when the class loads.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;

import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketHelper;

import android.app.ExitCalls;
import android.app.LogWarnCalls;
import android.content.Context;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.fix.ByteArrayWriter;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;

import java.io.File;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;

import app.crypto.ObjectBridge;
import app.crypto.SeedHelper;
import app.crypto.StringUtils;
import app.crypto.ShortCodec;
import app.crypto.ValueDecoder;
import app.crypto.RuntimeHelper;

/**
 * Library that registers its functions into a new table.
 */
public class FileLib extends TwoArgFunction {

    /**
     * Shared by all eight blocks of call; each hands it, through encodedShorts, to a different
     * decoder along with its own derived ints.
     */
    private static final short[] ENC = {921, 927, 924, 921, 924, 1001, 921, 1000, 921, 922, 924, 925, 3037, 3034,
            3032, 3034, 3032, 3024, 3032, 2990, 3032, 3038, 3032, 3032, 1000, 993, 1000, 1002, 1005, 993, 1000, 926,
            1000, 1001, 1000, 923, 2984, 2989, 2989, 2990, 2989, 3032, 2989, 3033, 2989, 2989, 2989, 3032, 1888, 1890,
            1888, 1809, 1893, 1811, 1888, 1888, 1893, 1888, 1888, 1888, 1124, 1125, 1121, 1125, 1121, 1046, 1121, 1040,
            1121, 1123, 1124, 1040, 3160, 3160, 3160, 3162, 3160, 3153, 3160, 3153, 3160, 3113, 3165, 3116, 2314, 2313,
            2314, 2318, 2319, 2424, 2314, 2431, 2314, 2424, 2314, 2427};
    /**
     * Taken from ApiGateway.appContext() once, when the class is initialised, and public and
     * non-final, so other classes can read or replace it.
     */
    public static Context context = ApiGateway.appContext();
    static File file = RuntimeHelper.rootDir();

    /**
     * Gives back ENC only when ExtHelper.extFlag() is zero or more; otherwise each block's decoder
     * receives null.
     */
    public static short[] encodedShorts() {
        int probe = ExtHelper.extFlag();
        return probe >= 0 ? ENC : null;
    }

    /**
     * Stores only when BufferAccess.bufferFlag() is zero or less; with a positive flag the entry
     * is dropped with no error. The casts need a LuaTable, a String key and a LuaValue, or a
     * ClassCastException is raised.
     */
    public static void putEntry(Object table, Object key, Object value) {
        int probe = BufferAccess.bufferFlag();
        if (probe <= 0) {
            ((LuaTable) table).set((String) key, (LuaValue) value);
        }
    }

    /**
     * Neither modname nor env is read; the filled table is only returned, not set into env.
     */
    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable t = new LuaTable();
        {
            // These bytes, combined with the text decoded from ENC, yield the key the first
            // function is stored under; each later block repeats the pattern with its own bytes,
            // seeds and decoders.
            byte[] enc0 = {0x1, 0x44, 0x53, 0x4, 0x10, 0x5d};
            short[] enc1 = encodedShorts();
            // seed2 is worked out first but passed last; the xor just flips bits, so a derived
            // value of 1 would turn 0xdf28 into 0xdf29.
            int seed2 = 0xdf28 ^ IntXorHelper.xorKey(BufferAccess.bufferSeed());
            String enc3 = DispatchHelpers.decodeString(enc1,
                    0x1ab6a2 ^ IntXorHelper.xorKey(CastHelper.castSeed()),
                    0x1aabb5 ^ IntXorHelper.xorKey(CompatHelper.compatSeed()),
                    seed2);
            // The trailing long is one more input to this decoder; each block that uses
            // CodecHelpers.decodeBytes supplies a different one.
            putEntry(t, CodecHelpers.decodeBytes(enc0, ArgPacker.pack(enc3), 1227174646L), new FileLastModified());
        }
        {
            byte[] enc0 = {0xf, 0x58, 0x43, 0x43};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1aa52e ^ IntXorHelper.xorKey(ObjectWrappers.wrapperSeed());
            String enc3 = ShortCodec.decodeShortsE(enc1,
                    0x1abe0f ^ IntXorHelper.xorKey(SocketHelper.keySeed()),
                    0x1aab4d ^ IntXorHelper.xorKey(LuaBridge.bridgeValue()),
                    seed2);
            putEntry(t, MenuCompatUtils.decodeByteString(enc0, ArgPacker.pack(enc3), true), new FileList());
        }
        {
            byte[] enc0 = {0x4b, 0x58, 0x1b, 0x52};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1aacfb ^ IntXorHelper.xorKey(CompilerUtils.utilKey());
            String enc3 = SocketHelper.decodeShorts(enc1,
                    0x1abe99 ^ IntXorHelper.xorKey(ObjectBridge.bridgeSeed()),
                    0x1aa815 ^ IntXorHelper.xorKey(LogWarnCalls.seed()),
                    seed2);
            putEntry(t, CodecHelpers.decodeBytes(enc0, ArgPacker.pack(enc3), 1381875889L), new FileSize());
        }
        {
            byte[] enc0 = {0x15, 0x59, 0x5b, 0x50};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1aa539 ^ IntXorHelper.xorKey(AppHelpers.appSeed());
            String enc3 = ApiGateway.decodeShortsB(enc1,
                    0x1aaf19 ^ IntXorHelper.xorKey(AppHelper.seedC()),
                    0x1ac5a7 ^ IntXorHelper.xorKey(SeedHelper.npSeed()),
                    seed2);
            putEntry(t, ValueDecoder.decodeFloat(enc0, ArgPacker.pack(enc3), -1.040181604E09), new OsDate());
        }
        {
            byte[] enc0 = {0x44, 0x4b, 0xd, 0x4c, 0x7, 0x7f, 0x5a, 0x55, 0x1};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1ab470 ^ IntXorHelper.xorKey(SocketHelper.seedA());
            String enc3 = ByteArrayWriter.writeShorts(enc1,
                    0x1aaf4a ^ IntXorHelper.xorKey(ApiGateway.gateKey()),
                    0xdc70 ^ IntXorHelper.xorKey(CodecHelpers.codecKey()),
                    seed2);
            // decodeFlagged takes two booleans instead of a numeric input; this block passes
            // false, false and the last block passes false, true.
            putEntry(t, ObfuscatedHelpers.decodeFlagged(enc0, ArgPacker.pack(enc3), false, false), new FileExists());
        }
        {
            byte[] enc0 = {0x42, 0x7, 0x2, 0x1, 0x23, 0x5d, 0x5c, 0x7};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1acdd3 ^ IntXorHelper.xorKey(LuaBridge.bridgeKeyB());
            String enc3 = DispatchHelpers.decodeStringB(enc1,
                    0x1ab720 ^ IntXorHelper.xorKey(AsmHelperA.asmKey()),
                    0x1aab77 ^ IntXorHelper.xorKey(StringUtils.utilSeed()),
                    seed2);
            putEntry(t, CodecHelpers.decodeBytes(enc0, ArgPacker.pack(enc3), -1371879551L), new FileReadAll());
        }
        {
            byte[] enc0 = {0x58, 0x42, 0x77, 0x58, 0x54, 0x1};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1abe8d ^ IntXorHelper.xorKey(ExitCalls.seed());
            String enc3 = LogWarnCalls.slice(enc1,
                    0x1ab640 ^ IntXorHelper.xorKey(ApiCallHelper.callSeed()),
                    0x1ac5ab ^ IntXorHelper.xorKey(CanvasTableC.tableSeed()),
                    seed2);
            putEntry(t, ValueDecoder.decodeFloat(enc0, ArgPacker.pack(enc3), 1.329189359E09), new FileWrite());
        }
        {
            byte[] enc0 = {0x40, 0x52, 0xe, 0x59, 0x4f, 0x56, 0x74, 0x5e,
                    0xf, 0x53};
            short[] enc1 = encodedShorts();
            int seed2 = 0x1ab31e ^ IntXorHelper.xorKey(ApiBridge.bridgeKey());
            // Uses ExitCalls.seed() for its third int, the same seed that feeds seed2 in the block
            // before.
            String enc3 = CompatHelpers.decodeShortsD(enc1,
                    0x1ac654 ^ IntXorHelper.xorKey(AddressGate.addressKey()),
                    0x1ac1a7 ^ IntXorHelper.xorKey(ExitCalls.seed()),
                    seed2);
            putEntry(t, ObfuscatedHelpers.decodeFlagged(enc0, ArgPacker.pack(enc3), false, true), new FileDelete());
        }
        // Blocks whose putEntry was skipped leave no entry, so the table can hold fewer than eight
        // functions.
        return t;
    }

}
