/*
 * Lua-callable searcher that looks a module name up in the preload table, which is held under
 * PackageLib.PRELOAD_KEY in the owning library's loaded table. A hit is returned unchanged. A miss
 * yields one string made of a decoded head, the name and a decoded tail. Each decoded piece comes
 * from a byte array, the shared ENCODED table and three XOR-derived keys. The static accessors
 * pass their value through only when their probe check holds, and give null otherwise.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;

import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.internal.LibGate;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;
import luaj.compiler.CompilerKeys;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.GuardedCalls;

public class PreloadSearcher extends VarargsFunction {

	// Shared table used when decoding the byte-array strings below.
	private static final short[] ENCODED = {2126, 2123, 2123, 2120, 2126, 2108, 2126, 2108, 2126, 2127, 2123, 2118, 2799, 2793, 2799, 2794, 2794, 2794, 2794, 2795, 2794, 2793, 2799, 2716 };
	/**
	 * Owning package library, set once by the constructor; its loaded table supplies the preload
	 * lookup.
	 */
	final PackageLib lib;

	public PreloadSearcher(PackageLib lib) {this.lib = lib;}
	public static short[] encodedTable() {
		return AppHelperUtils.probeUtil() > 0 ? ENCODED : null;}
	public static LuaString preloadKey() {
		return DispatchHelpers.probe() <= 0 ? PackageLib.PRELOAD_KEY : null;}
	public static LuaString toLuaString(Object s) {
		return DispatchHelpers.probe() < 0 ? valueOf((String) s) : null;}
	public static PackageLib libOf(Object o) {
		return LibGate.probeLib() > 0 ? ((PreloadSearcher) o).lib : null;}
	public static LuaTable loadedOf(Object o) {
		return LuaSupport.probe() >= 0 ? ((PackageLib) o).loaded : null;}

	@Override
	public Varargs invoke(Varargs args) {
		LuaString name = ApiCallHelper.checkArg(args, 1);
		// Reads the preload table from the library's loaded table through libOf and loadedOf, then
		// looks name up in it.
		LuaValue preload = CharSeqGate.find(CompilerUtils.get(loadedOf(libOf(this)), preloadKey()), name);
		// A miss is replaced by a message string; a loader found in preload is returned as it is.
		if (!ObjectBridge.isTrue(preload)) {
			byte[] headBytes = {62, 108, 93, 92, 19, 7, 93, 0, 95, 87, 19, 17, 85, 6, 88, 82, 84, 4, 26, 21, 65, 86, 95, 14, 85, 1, 104, 20 };
			short[] headTable = encodedTable();
			int headKey = 0x1ac939 ^ IntXorHelper.mix(ObfuscatedHelpers.probeO());
			String head = CompatBridge.decodeStr(headBytes,
				ArgPacker.pack(MenuHelper.decodeShorts(headTable, 0x1aaae8 ^ IntXorHelper.mix(CompilerKeys.keyK()), 0x1ab626 ^ IntXorHelper.mix(CompatHelpers.keyCh()), headKey)),
				1.1796808E09F);
			// The decoded head and then the requested name go into one builder, so the message
			// names the module that was not found.
			StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(head), name);
			byte[] tailBytes = {69, 62};
			short[] tailTable = encodedTable();
			int tailKey = 0x1aa5db ^ IntXorHelper.mix(LuaSupport.keyL());
			// The decoded tail is appended, and the builder's text replaces the miss as the return
			// value.
			preload = toLuaString(CompatHelper.build(MenuHelper.append(builder, CodecHelpers.decodeString(tailBytes,
				ArgPacker.pack(GuardedCalls.decodeShorts(tailTable, 0x6ed ^ IntXorHelper.mix(AppHelpers.keyH()), 0x1ac8e6 ^ IntXorHelper.mix(ObfuscatedHelpers.keyO()), tailKey)),
				-234851036L))));
		}
		// Either the preload loader or the built message.
		return preload;
	}

}
