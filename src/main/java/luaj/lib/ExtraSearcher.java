/*
 * Lua-callable function that checks its first argument and answers with three values: nil and two
 * strings built at call time. Each string comes from a byte array decoded against the shared
 * ENCODED table with three keys, each key being a constant XOR-ed with IntXorHelper.mix of a key
 * getter. The table results are packed with ArgPacker before they go to the decoder. The static
 * wrappers pass their value through only when their probe check holds, and give null otherwise.
 */
package luaj.lib;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.ObjectWrappers;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;

import android.ext.AddressGate;
import android.ext.CastHelper;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;
import app.crypto.GuardedCalls;

public class ExtraSearcher extends VarargsFunction {

	// Shared table used when decoding the byte-array strings below.
	private static final short[] ENCODED = {531, 529, 534, 529, 534, 611, 534, 534, 534, 529, 531, 613, 3216, 3222, 3216, 3218, 3216, 3296, 3216, 3228, 3216, 3218, 3221, 3296 };

	/**
	 * Builds the three-value result only while ScriptHelper.probeCount() is positive; otherwise
	 * invoke returns null.
	 */
	public static Varargs wrapArgs(Object o0, Object o1, Object o2) {
		return ScriptHelper.probeCount() > 0 ? varargsOf((LuaValue) o0, (LuaValue) o1, (Varargs) o2) : null;}
	public static LuaValue nilValue() {
		return ApiCallHelper.probeFlag() <= 0 ? NIL : null;}
	public static short[] encodedTable() {
		return ObjectWrappers.probeLimit() <= 0 ? ENCODED : null;}
	public static LuaString toLuaString(Object s) {
		return HandlerTools.probeSign() < 0 ? valueOf((String) s) : null;}

	@Override
	public Varargs invoke(Varargs args) {
		// The checked argument is not kept; this call is made only for its check.
		ApiCallHelper.checkArg(args, 1);
		LuaValue preabsent = nilValue();
		byte[] prBytes = { 2, 77, 88, 89, 88, 12, 5, 20, 90, 81, 87, 23, 7, 70, 95, 93, 70, 69, 8, 91, 66, 24, 80, 11,
				7, 86, 90, 93, 81 };
		short[] prTable = encodedTable();
		int k1 = 0x1aa907 ^ IntXorHelper.mix(ObjectBridge.keyObj());
		LuaString pr_info = toLuaString(MenuCompatUtils.decodeBytes(prBytes,
				ArgPacker.pack(CastHelper.decode(prTable, 0x1ac925 ^ IntXorHelper.mix(SocketHelper.streamKey()), 0x1ab70e ^ IntXorHelper.mix(ArgPacker.keyB()), k1)), false));
		byte[] arBytes = {3, 6, 21, 4, 11, 67 };
		short[] arTable = encodedTable();
		int k1NV = 0x1ab6e2 ^ IntXorHelper.mix(AddressGate.codeKey());
		LuaString ar_info = toLuaString(GuardedCalls.guard(arBytes,
				ArgPacker.pack(ApiBridge.decodeShorts(arTable, 0xdc31 ^ IntXorHelper.mix(ApiGateway.fallbackKey()), 0x1abe6b ^ IntXorHelper.mix(ApiBridge.probeSize()), k1NV)),
				1.710472499E09));
		return wrapArgs(preabsent, pr_info, ar_info);
	}

}
