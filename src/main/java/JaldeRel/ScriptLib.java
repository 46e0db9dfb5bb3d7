/*
 * Lua library function whose constructor decodes a string, stores the Globals, then loads itself
 * and the view, canvas, paint and bitmap libraries into them and registers io and canvas helpers.
 * When Lua calls it, it fills a new table with three string fields under decoded keys, then
 * registers that table and two function objects in the environment under decoded names and returns
 * the environment. Most steps go through a static gate method that runs the action or yields null
 * depending on a helper's result.
 */
package JaldeRel;

import L.Mx.AppUtils;

import JaldeRel.canvas.BitmapLib;
import JaldeRel.canvas.CanvasLib;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.PaintLib;
import JaldeRel.canvas.ViewLib;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ShortTableDecoder;
import JaldeRel.socket.SocketHelper;

import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.ext.AddressGate;
import android.ext.AndroidLuaBridge;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.ExtHelper;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import lasm.ArgPacker;
import lasm.AsmHelperA;

import luaj.Globals;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.compiler.CompilerUtils;
import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaBridge;
import luaj.lib.TwoArgFunction;

import app.crypto.CallHelpers;
import app.crypto.CompatHelper;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.ScriptHelper;

public class ScriptLib extends TwoArgFunction {
    private final String decodedSource;
    /**
     * Eighty-four shorts in seven rows of twelve; each decode call slices it with bounds formed by
     * XORing a fixed constant with a mixed key.
     */
    private static final short[] ENCODED = new short[]{
        461, 453, 461, 462, 461, 447, 461, 444, 461, 447, 456, 446,
        1633, 1634, 1633, 1632, 1633, 1552, 1633, 1641, 1636, 1637, 1633, 1559,
        2506, 2505, 2506, 2488, 2511, 2489, 2506, 2489, 2506, 2504, 2511, 2498,
        585, 591, 588, 587, 585, 575, 585, 571, 588, 586, 585, 573,
        516, 516, 513, 514, 516, 624, 513, 626, 513, 517, 516, 631,
        534, 529, 534, 530, 534, 538, 531, 613, 531, 530, 534, 609,
        2213, 2221, 2208, 2210, 2213, 2263, 2213, 2262, 2213, 2215, 2213, 2260 };
    private Globals globals;

    public ScriptLib(Globals globals) {
        this.decodedSource = ObfuscatedHelpers.decodeSource(new byte[]{73, 66, 92}, ArgPacker.pack(CompatUtils.sliceShorts(encodedTable(), 0x1ab2c4 ^ IntXorHelper.mix(CanvasTableC.keyF()), 0xdccd ^ IntXorHelper.mix(CompatHelpers.keyE()), 0x1ac8f1 ^ IntXorHelper.mix(AndroidLuaBridge.luaKey()))), true, true);
        // Globals must be stored before initLibs runs, because registerLibs reads them back
        // through globalsOf.
        this.globals = globals;
        initLibs(ScriptLib.this);
    }

    private void registerLibs() {
        // The instance itself is loaded first, then the four library objects, each through the
        // gated loadLib.
        loadLib(globalsOf(ScriptLib.this), ScriptLib.this);
        loadLib(globalsOf(ScriptLib.this), new ViewLib());
        loadLib(globalsOf(ScriptLib.this), new CanvasLib());
        loadLib(globalsOf(ScriptLib.this), new PaintLib());
        loadLib(globalsOf(ScriptLib.this), new BitmapLib());
        ApiBridge.registerIo(globalsOf(ScriptLib.this));
        IntToString.registerCanvas(globalsOf(ScriptLib.this));
    }

    public static void setField(Object table, Object field, Object value) {
        // Writes only when CompatHelper.depthCheck() is zero or negative; field and value must be
        // Strings or the casts throw ClassCastException.
        if (CompatHelper.depthCheck() <= 0) {
            ((LuaTable) table).set((String) field, (String) value);
        }
    }

    public static void initLibs(Object self) {
        // Calls registerLibs only when ApiBridge.checkIo() is non-negative; self must be a
        // ScriptLib.
        if (ApiBridge.checkIo() >= 0) {
            ((ScriptLib) self).registerLibs();
        }
    }

    // Encoded character table shared by the decoders in the constructor and call()
    public static short[] encodedTable() {
        // Returns ENCODED when CompatHelpers.checkTable() is non-negative, else null, which every
        // decoder in this class then receives.
        return (CompatHelpers.checkTable() >= 0 ? ENCODED : null);
    }

    public static Globals globalsOf(Object self) {
        // Returns the stored Globals when BufferReverser.gate() is zero or negative, else null.
        return (BufferReverser.gate() <= 0 ? ((ScriptLib) self).globals : null);
    }

    public static LuaValue loadLib(Object globals, Object scriptStr) {
        // Loads only when ApiCallHelper.checkCall() is negative, otherwise returns null without
        // loading; the second argument must be a LuaValue.
        return (ApiCallHelper.checkCall() < 0 ? ((Globals) globals).load((LuaValue) scriptStr) : null);
    }

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        // A fresh table is built on each call, so repeated calls register separate tables.
        LuaTable th = new LuaTable();
        // Each key name comes from a byte array plus a packed table slice; the trailing number or
        // flag differs per decoder.
        setField(th, ByteArrayDecoder.decodeBytes(new byte[]{100, 119, 96, 99, 47, 121, 124}, ArgPacker.pack(CompatHelper.sliceShorts(encodedTable(), 0x1ab716 ^ IntXorHelper.mix(LuaBridge.keyO()), 0x1ac140 ^ IntXorHelper.mix(AsmHelperA.keyP()), 0x1abced ^ IntXorHelper.mix(CodecHelpers.codecKey()))), 26030), ScriptHelper.scriptValue());
        setField(th, ByteArrayDecoder.decodeBytes(new byte[]{103, 104, 48, 125, 125, 36}, ArgPacker.pack(ResourceDecoder.decodeShorts(encodedTable(), 0x1ab9fb ^ IntXorHelper.mix(IntXorHelper.keyG()), 0x1ac94b ^ IntXorHelper.mix(ResourceDecoder.seedF()), 0x1acc7c ^ IntXorHelper.mix(AddressGate.addressKey()))), -22424), ProxyHelper.luaValue());
        setField(th, MenuCompatUtils.decodeBytes(new byte[]{118, 52, 99, 123, 46, 102}, ArgPacker.pack(AppUtils.decodeChars(encodedTable(), 0x1aba7b ^ IntXorHelper.mix(GuardedCalls.keyR()), 0x1ac92b ^ IntXorHelper.mix(SocketHelper.keyJ()), 0x1ab031 ^ IntXorHelper.mix(ExtHelper.altKey()))), false), LibValues.tableValue());
        // The table is registered only after its three fields are set, so Lua sees it complete.
        StringDecoder.register(env, MenuCompatUtils.decodeBytes(new byte[]{20, 66, 13}, ArgPacker.pack(ShortTableDecoder.decodeShortsD(encodedTable(), 0x1aabac ^ IntXorHelper.mix(CallHelpers.keyC()), 0x1ab2f0 ^ IntXorHelper.mix(CastHelper.castKey()), 0x1ac7d6 ^ IntXorHelper.mix(CompilerUtils.keyQ()))), true), th);
        // Both function objects are constructed with this instance rather than with env.
        StringDecoder.register(env, ByteArrayDecoder.decodeBytes(new byte[]{4, 7, 21, 96, 123}, ArgPacker.pack(AppUtils.decodeChars(encodedTable(), 0xdcc5 ^ IntXorHelper.mix(StringDecoder.keyA()), 0x1ac14b ^ IntXorHelper.mix(ObfuscatedHelpers.keyM()), 0x1ac3c9 ^ IntXorHelper.mix(ByteArrayDecoder.seedE()))), -14361), new ScriptFunction(ScriptLib.this));
        StringDecoder.register(env, ByteArrayDecoder.decodeBytes(new byte[]{77, 12, 65, 81, 81, 87}, ArgPacker.pack(MenuHelper.sliceShorts(encodedTable(), 0x1ac96d ^ IntXorHelper.mix(SocketHelper.keyI()), 0x1ac5a9 ^ IntXorHelper.mix(LibValues.offsetSeed()), 0xd4b5 ^ IntXorHelper.mix(LibValues.xorSeed()))), 19105), new ScriptTableFunction(ScriptLib.this));

        // The same env passed in is returned, now holding the three registrations.
        return env;
    }
}
