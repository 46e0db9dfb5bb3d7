/*
 * Compares two Lua values through ArgPacker.rawEquals and wraps the outcome as a LuaBoolean. The
 * zero- and one-argument overloads instead raise an argument error at the first missing position.
 * That error's message is decoded from a byte array with a key taken from a slice of KEY_TABLE.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;

import android.ext.CastHelper;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import lasm.ArgPacker;

import luaj.LuaBoolean;
import luaj.LuaValue;
import luaj.compiler.GuardedCalls;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.GateHelper;
import app.crypto.RuntimeHelper;
import app.crypto.SliceHelper;

final class EqualsFunction extends LibFunction {
    /**
     * One key table serves both error messages, and each call slices it with its own seed-derived
     * arguments.
     */
    private static final short[] KEY_TABLE = {577, 585, 577, 581, 577, 585, 577, 563, 577, 563, 577, 567, 2219, 2216,
            2219, 2216, 2219, 2210, 2219, 2269, 2222, 2219, 2219, 2219};

    // The static accessors only yield their value while the runtime guard holds.
    public static LuaValue raiseArgError(int index, Object message) {
        return DispatchHelpers.guard() < 0 ? argerror(index, (String) message) : null;
    }

    /**
     * Unlike most accessors in these functions, this one needs a positive guard value rather than
     * a negative one.
     */
    public static short[] keyTable() {
        return CompatCalls.guard() > 0 ? KEY_TABLE : null;
    }

    public static LuaBoolean booleanOf(boolean value) {
        return CastHelper.guard() < 0 ? valueOf(value) : null;
    }

    @Override
    public LuaValue call() {
        // With no arguments supplied, position 1 is the first one missing.
        byte[] messageBytes = {79, 86, 92, 70, 92, 22, 92, 79, 64, 86, 90, 66, 92, 83};
        short[] messageTable = keyTable();
        int messageKey = 0x1aa512 ^ IntXorHelper.toInt(CompatUtils.seed());
        return raiseArgError(1,
                ByteArrayDecoder.decode(messageBytes,
                ArgPacker.toKey(CallHelpers.slice(messageTable, 0x1ac8cd ^ IntXorHelper.toInt(IntToString.secondarySeed()),
                0x1aab11 ^ IntXorHelper.toInt(RuntimeHelper.seed()), messageKey)), 9978));
    }

    @Override
    public LuaValue call(LuaValue string) {
        // With one argument supplied, position 2 is reported instead.
        byte[] messageBytes = {68, 81, 93, 66, 7, 25, 87, 72, 65, 82, 1, 77, 87, 84};
        short[] messageTable = keyTable();
        int messageKey = 0x1aa611 ^ IntXorHelper.toInt(GuardedCalls.secondarySeed());
        return raiseArgError(2,
                ObfuscatedHelpers.decode(messageBytes,
                ArgPacker.toKey(AppHelpers.slice(messageTable, 0x1ab68c ^ IntXorHelper.toInt(GateHelper.seed()),
                0x1aba08 ^ IntXorHelper.toInt(SliceHelper.seed()), messageKey)), false, true));
    }

    @Override
    public LuaValue call(LuaValue string, LuaValue string2) {
        // Dispatch by argument count sends exactly two values here, so no argument check comes
        // before the comparison.
        return booleanOf(ArgPacker.rawEquals(string, string2));
    }
}
