/*
 * Stores a value into the table given as argument 1, either at the end or at an explicit position.
 * invoke accepts only two or three arguments: with two, the position is length + 1; with three,
 * argument 2 is the position and argument 3 is the value. Before the write it checks, in order,
 * the argument count, the table length, the position range and the position limit. Each error
 * message is built from a byte array decoded with SHORT_KEYS through shortKeys, with the offending
 * number appended.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.AppHelper;
import JaldeRel.TextUtils;
import JaldeRel.canvas.CanvasState;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketConfig;
import JaldeRel.socket.SocketState;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.TextDecoder;

import android.app.AppState;
import android.app.ProxyHelper;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;

import app.crypto.CallHelpers;
import app.crypto.CompatHelpers;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;

class TableInsertFunction extends VarargsFunction
{

	/**
	 * Calls the inherited argerror only when FileGate.gateValue() is non-negative; otherwise it
	 * returns null without reporting anything.
	 */
	public static LuaValue argErr(int index, Object message, Object detail) {
	    return FileGate.gateValue() >= 0 ? argerror(index, (String) message, (String) detail) : null;
	  }

	/**
	 * Unlike the other gates here, this one releases SHORT_KEYS only when
	 * CompilerUtils.compilerGate() is negative, and yields null otherwise.
	 */
	public static short[] shortKeys() {
	    return CompilerUtils.compilerGate() < 0 ? SHORT_KEYS : null;
	  }

	/**
	 * Gives NONE only when IntToString.gateNone() is negative, else null, and that is what invoke
	 * returns.
	 */
	public static LuaValue noneValue() {
	    return IntToString.gateNone() < 0 ? NONE : null;
	  }

	@Override
	public Varargs invoke(Varargs args)
	{
		// Argument index of the value in the two-argument form; the three-argument form uses 3
		// instead (see the store below).
		int valueArg = 2;
		int n = ApiBridge.argCount(args);
		// Any other count, including 0, 1 or 4, raises a LuaError whose message embeds the actual
		// count from ApiBridge.argCount.
		if(n != 2 && n != 3)
		{
			byte[] bytes = {79, 65, 88, 93, 82, 20, 86, 70, 90, 81, 80, 70, 24, 92, 81, 19, 84, 70, 95, 70, 90, 86, 91, 64,
			        75, 19, 67, 92, 21, 19, 76, 82, 85, 95, 80, 26, 81, 93, 68, 86, 71, 64, 31, 9, 23};
			short[] keys = shortKeys();
			int key = 0x1abd8c ^ IntXorHelper.mix(ObjectBridge.bridgeSeed());
			String prefix = ByteArrayDecoder.decodeBytes(bytes,
			        ArgPacker.unpack(AppUtils.lookupCode(keys,
			        0x1abdc9 ^ IntXorHelper.mix(CallHelpers.keySeed()),
			        0x1ab293 ^ IntXorHelper.mix(StringDecoder.itemSeed()), key)), 5644);
			StringBuilder builder = IntToString.appendInt(new StringBuilder(prefix), ApiBridge.argCount(args));
			byte[] suffixBytes = {17, 29, 89, 71, 68, 17, 17, 87, 81, 18, 5, 69, 94, 71, 20, 1, 30};
			short[] suffixKeys = shortKeys();
			int suffixKey = 0xd78b ^ IntXorHelper.mix(AppUtils.codeSeed());
			String message = TextUtils.asText(MenuHelper.appendText(builder,
			        MenuCompatUtils.decodeText(suffixBytes,
			        ArgPacker.unpack(AppUtils.lookupCode(suffixKeys,
			        0x1abac9 ^ IntXorHelper.mix(CastHelper.castSeed()),
			        0x1ac987 ^ IntXorHelper.mix(SocketUtils.gateKey()), suffixKey)), false)));
			throw new LuaError(message);
		}
		LuaTable t = AppUtils.varargsTable(args, 1);
		int length = IntToString.tableLength(t);
		// 0xffffff is 16777215. A table this long or longer is refused, which keeps last = length
		// + 1 no greater than 0xffffff. The message embeds the length and then the limit.
		if(length >= 0xffffff)
		{
			byte[] bytes = {85, 68, 75, 89, 77, 16, 64, 89, 86, 24, 86, 89, 83, 12, 25};
			short[] keys = shortKeys();
			int key = 0x1acfd3 ^ IntXorHelper.mix(ByteArrayDecoder.decoderSeed());
			String prefix = CompatBridge.decodeFloatText(bytes,
			        ArgPacker.unpack(AppHelper.lookupShort(keys,
			        0x1ac5e7 ^ IntXorHelper.mix(SocketConfig.configKey()),
			        0x1ac96f ^ IntXorHelper.mix(BufferReverser.reverseSeed()), key)), -2.543699E08F);
			StringBuilder builder = IntToString.appendInt(new StringBuilder(prefix), length);
			byte[] suffixBytes = {69, 90, 12, 24};
			short[] suffixKeys = shortKeys();
			int suffixKey = 0x1aac01 ^ IntXorHelper.mix(LuaBridge.bridgeKey());
			String message = TextUtils.asText(IntToString.appendInt(MenuHelper.appendText(builder,
			        ByteArrayDecoder.decodeBytes(suffixBytes,
			        ArgPacker.unpack(AppHelper.lookupShort(suffixKeys,
			        0x1abe02 ^ IntXorHelper.mix(AppState.stateValue()),
			        0x1aba6d ^ IntXorHelper.mix(SocketState.stateKey()), suffixKey)), -13844)), 0xffffff));
			throw new LuaError(message);
		}
		// For a table of length 3, last is 4, so the two-argument form stores at 4.
		int last = length + 1;
		int pos;
		if(n == 2)
		{
			pos = last;
		} else
		{
			// In the three-argument form, the position comes from argument 2 through
			// LengthGate.argIndex.
			pos = LengthGate.argIndex(args, 2);
		}
		// Valid positions run from 1 to last inclusive. For length 3, position 4 is accepted,
		// while 0 and 5 are not. The value of argErr is not used, so whether the call stops here
		// depends on what argerror does.
		if(pos < 1 || pos > last)
		{
			byte[] nameBytes = {22, 2, 81, 15, 86, 22, 11, 13, 64, 6, 65, 76};
			short[] nameKeys = shortKeys();
			int nameKey = 0x1ab0a7 ^ IntXorHelper.mix(CanvasState.stateSeed());
			String name = MenuCompatUtils.decodeText(nameBytes,
			        ArgPacker.unpack(BufferReverser.reverseLookup(nameKeys, 0xdc0d ^ IntXorHelper.mix(ApiGateway.gateSeed()),
			        0x1ac96f ^ IntXorHelper.mix(BufferReverser.reverseSeed()), nameKey)), true);
			byte[] bytes = {20, 95, 65, 93, 69, 91, 11, 94, 18, 91, 68, 70, 68, 95, 84, 20, 83, 93, 17, 94, 86, 71, 11,
			        18};
			short[] keys = shortKeys();
			int key = 0x1ac014 ^ IntXorHelper.mix(ProxyHelper.proxySeed());
			String prefix = ByteArrayDecoder.decodeBytes(bytes,
			        ArgPacker.unpack(MenuCompatUtils.sliceKeys(keys, 0x1ac5b5 ^ IntXorHelper.mix(LuaSupport.supportSeed()),
			        0xdcad ^ IntXorHelper.mix(TextUtils.textSeed()), key)), -12639);
			StringBuilder builder = IntToString.appendInt(new StringBuilder(prefix), pos);
			byte[] suffixBytes = {67, 15, 91, 69, 17, 90, 6, 21, 67, 84, 84, 86, 67, 80, 20, 80, 95, 92, 67};
			short[] suffixKeys = shortKeys();
			int suffixKey = 0x1aa063 ^ IntXorHelper.mix(AppUtils.tableSeed());
			argErr(2, name,
			        TextUtils.asText(IntToString.appendInt(MenuHelper.appendText(builder,
			        CodecHelpers.decodeLong(suffixBytes,
			        ArgPacker.unpack(GuardedCalls.guardedLookup(suffixKeys, 0x1ac640 ^ IntXorHelper.mix(LuaSupport.supportKey()),
			        0x1ab6a9 ^ IntXorHelper.mix(CastHelper.castCount()), suffixKey)), 1435916098L)), last)));
		}
		// After the checks above, pos can still equal 0xffffff. For example, with length 0xfffffe,
		// last is 0xffffff and pos = last passes the range test but is refused here.
		if(pos >= 0xffffff)
		{
			byte[] bytes = {66, 93, 22, 11, 65, 13, 93, 92, 69, 22, 90, 11, 18, 80, 12, 5, 15, 68};
			short[] keys = shortKeys();
			int key = 0x1aa27b ^ IntXorHelper.mix(ByteArrayWriter.writerSeed());
			String prefix = CompatBridge.decodeFloatText(bytes,
			        ArgPacker.unpack(BufferReverser.reverseSlice(keys,
			        0x1aa770 ^ IntXorHelper.mix(StringHelper.stringSeed()),
			        0xdc73 ^ IntXorHelper.mix(ValueHelper.valueSeed()), key)), 1.678357E09F);
			StringBuilder builder = IntToString.appendInt(new StringBuilder(prefix), pos);
			byte[] suffixBytes = {20, 10, 9, 19};
			short[] suffixKeys = shortKeys();
			int suffixKey = 0x1ac36e ^ IntXorHelper.mix(TextUtils.lengthSeed());
			String message = TextUtils.asText(IntToString.appendInt(MenuHelper.appendText(builder,
			        TextDecoder.decodeFlags(suffixBytes,
			        ArgPacker.unpack(MenuCompatUtils.sliceKeys(suffixKeys,
			        0x1ac9eb ^ IntXorHelper.mix(SocketUtils.gateKey()),
			        0xdcb2 ^ IntXorHelper.mix(AppHelperUtils.utilSeed()), suffixKey)), true, true)), 0xffffff));
			throw new LuaError(message);
		}
		// The value is taken from argument 3 when a position was given, and from valueArg (2)
		// otherwise, and then written by CompatHelpers.setAt.
		CompatHelpers.setAt(t, pos, ApiBridge.argsFrom(args, n != 2 ? 3 : valueArg));
		return noneValue();
	}

    /**
     * Read only through shortKeys. Each message build above passes it to a different lookup helper
     * together with its own pair of mixed offsets.
     */
    private static final short SHORT_KEYS[] = {
        1795, 1802, 1795, 1795, 1795, 1909, 1795, 1905, 1795, 1796, 
        1795, 1911, 3047, 3047, 3047, 3041, 3047, 2964, 3047, 2966, 
        3047, 3042, 3042, 2964, 1773, 1768, 1773, 1768, 1773, 1772, 
        1773, 1773, 1773, 1771, 1773, 1764, 688, 689, 688, 690, 
        693, 700, 693, 693, 693, 692, 693, 693, 563, 565, 
        563, 566, 566, 580, 563, 580, 566, 567, 566, 567, 
        397, 397, 392, 395, 392, 505, 392, 507, 392, 395, 
        392, 506, 1966, 1961, 1966, 1961, 1963, 2008, 1963, 1954, 
        1963, 1960, 1963, 1962, 1204, 1207, 1204, 1205, 1201, 1216, 
        1201, 1221, 1204, 1203, 1201, 1216, 2680, 2685, 2680, 2687, 
        2680, 2571, 2680, 2570, 2680, 2682, 2680, 2572
    };
}
