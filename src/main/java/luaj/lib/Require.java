/*
 * Lua-callable require that resolves a module name through the owning PackageLib and its globals.
 * It reads the path entry from the loaded table and calls the CPATH_KEY entry with the name and
 * that path. On success it runs the base library's wrapStream with the resolved name and then
 * reads the module back from the globals. Failures are reported as strings built from byte arrays
 * decoded against the shared ENCODED table. The static helpers cast and forward their arguments
 * only when a probe check holds, and return null otherwise.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.VarargsAccess;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ResultWrapper;

import android.app.Casts;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.ExtHelper;
import android.ext.LibResolver;
import android.ext.CompatBridge;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.InputStream;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;

import app.crypto.ObjectBridge;
import app.crypto.ProbeGate;
import app.crypto.CallHelpers;
import app.crypto.ValueChecks;

public class Require extends VarargsFunction {

	// Shared table used when decoding the byte-array strings below.
	private static final short[] ENCODED = {2268, 2265, 2268, 2265, 2265, 2261, 2268, 2222, 2268, 2269, 2265, 2216, 1473, 1477, 1476, 1478, 1473, 1473, 1473, 1472, 1473, 1472, 1473, 1461, 2725, 2722, 2725, 2727, 2725, 2768, 2725, 2771, 2720, 2721, 2725, 2724 };
	/**
	 * Package library whose loaded table and globals invoke reaches through libOf.
	 */
	final PackageLib lib;

	public Require(PackageLib lib) {this.lib = lib;}
	public static PackageLib libOf(Object o) {
		return ValueChecks.probe() <= 0 ? ((Require) o).lib : null;}
	public static Globals globalsOf(Object o) {
		return AddressGate.probe() <= 0 ? ((PackageLib) o).globals : null;}
	public static Varargs varargsPair(Object a, Object b) {
		return AppHelperC.probe() <= 0 ? varargsOf((LuaValue) a, (Varargs) b) : null;}
	public static InputStream loadStream(Object o0, Object o1, Object o2, boolean o3, Object o4) {
		return AddressGate.probe() < 0 ? ((BaseLib) o0).wrapStream((LuaString) o1, (String) o2, o3, (InputStream) o4) : null;}
	public static LuaValue nilValue() {
		return AppUtils.probeNil() <= 0 ? NIL : null;}
	public static LuaString pathKey() {
		return CompatHelper.probe() <= 0 ? PackageLib.PATH_KEY : null;}
	public static short[] encodedTable() {
		return AppHelper.probeA() < 0 ? ENCODED : null;}
	public static LuaString cpathKey() {
		return ProbeGate.probe() > 0 ? PackageLib.CPATH_KEY : null;}
	public static LuaString toLuaString(Object s) {
		return ApiCallHelper.probeFlag() <= 0 ? valueOf((String) s) : null;}
	public static LuaTable loadedOf(Object o) {
		return CanvasTableC.probe() >= 0 ? ((PackageLib) o).loaded : null;}

	@Override
	public Varargs invoke(Varargs args) {
		LuaString lname = ApiCallHelper.checkArg(args, 1);
		LuaValue path = CompilerUtils.get(loadedOf(libOf(this)), pathKey());
		// Without a truthy path entry the search stops at once and returns a single decoded
		// string, not a nil-message pair.
		if (!ValueChecks.isTruthy(path)) {
			byte[] msgBytes = {62, 63, 17, 82, 80, 15, 85, 81, 4, 29, 67, 5, 64, 94, 65, 90, 64, 68, 90, 89, 21, 19, 82, 68, 71, 66, 19, 90, 93, 3 };
			short[] msgTable = encodedTable();
			int msgKey = 0x1ab208 ^ IntXorHelper.mix(ExtHelper.keyE());
			return toLuaString(CodecHelpers.decodeString(msgBytes,
				ArgPacker.pack(MenuCompatUtils.decode(msgTable, 0x1ac604 ^ IntXorHelper.mix(DispatchHelpers.keyD()), 0x1ac8dd ^ IntXorHelper.mix(ObjectBridge.seedKey()), msgKey)),
				-1437987420L));
		}
		// The CPATH_KEY entry is called with (lname, path); when its first result is present it is
		// the resolved name, and otherwise its second result is wrapped and returned.
		Varargs v = LengthGate.call(CompilerUtils.get(loadedOf(libOf(this)), cpathKey()), varargsPair(lname, path));
		if (!DispatchHelpers.hasArg(v, 1))
			return ResultWrapper.wrap(VarargsAccess.argAt(v, 2));
		// The resolved name replaces lname, so the later lookup and the result use it rather than
		// the requested name.
		lname = ApiGateway.asLuaString(CompilerUtils.first(v));
		String name = StringDecoder.toJavaString(lname);
		// wrapStream gets a null chunk name and a null stream along with the name and true; its
		// result is dropped, and the call is made only when AddressGate.probe() is negative.
		loadStream(LibResolver.baseLibOf(globalsOf(libOf(this))), null, name, true, null);
		LuaValue module = AppHelperC.getValue(globalsOf(libOf(this)), name);
		// A found first value is returned paired with the resolved name through Casts.wrapValue.
		if (CodecHelpers.isFound(CompilerUtils.first(module)))
			return Casts.wrapValue(CompilerUtils.first(module), lname);
		else {
			LuaValue preabsent = nilValue();
			byte[] headBytes = { 18 };
			short[] headTable = encodedTable();
			int headKey = 0x1aab0f ^ IntXorHelper.mix(FileGate.keyF());
			String head = CodecHelpers.decodeString(headBytes,
				ArgPacker.pack(ResourceDecoder.decode(headTable, 0x1ac5ca ^ IntXorHelper.mix(MenuCompatUtils.keyM()), 0x1ab30c ^ IntXorHelper.mix(CompatCalls.keyC()), headKey)),
				587979357L);
			// The failure message is a decoded one-byte head, the resolved name, a decoded
			// separator, and then the wrapped second value of module.
			StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(head), lname);
			byte[] sepBytes = {17, 11, 22 };
			short[] sepTable = encodedTable();
			int sepKey = 0x1aa5a8 ^ IntXorHelper.mix(AppHelper.keyA());
			// Returns nil first and the message second.
			return varargsPair(preabsent,
				toLuaString(CompatHelper.build(MenuHelper.append(MenuHelper.append(builder,
				CompatBridge.decodeStr(sepBytes,
				ArgPacker.pack(AppHelpers.decodeShorts(sepTable, 0x1aaf81 ^ IntXorHelper.mix(Casts.keyCast()), 0x1ac565 ^ IntXorHelper.mix(ResourceDecoder.keyR()), sepKey)),
				-1.2453983E9f)),
				CallHelpers.wrapCall(VarargsAccess.argAt(module, 2))))));
		}
	}

}
