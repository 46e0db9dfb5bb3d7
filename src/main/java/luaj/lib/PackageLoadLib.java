/*
 * Loads a Lua library by Java class name. The first argument names a class, which is created
 * through its no-argument constructor and cast to LuaValue. If the result is a function, its first
 * upvalue is set to the owning PackageLib's globals, and the value is returned together with those
 * globals. Failures in lookup, construction or the cast are not thrown to the caller. Instead they
 * return one quoted LuaString built from a decoded prefix and the class name.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.AppHelper;
import JaldeRel.StringDecoder;
import JaldeRel.TextHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketCodec;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.ExtHelper;
import android.ext.ExtKeys;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;

import app.crypto.ScriptGate;

public class PackageLoadLib extends VarargsFunction {
	/**
	 * Shared encoded table that both error branches read through dataOf.
	 */
	private static final short[] DATA = {3081, 3087, 3081, 3083, 3081, 3194, 3084, 3196, 3084, 3085, 3081, 3080, 842, 840, 847, 844, 842, 835, 847, 831, 842, 844, 842, 825, 2088, 2094, 2093, 2092, 2088, 2137, 2088, 2140, 2088, 2089, 2093, 2137};
	/**
	 * Owning library, whose globals become the loaded function's upvalue and the second return
	 * value.
	 */
	final PackageLib lib;

	public PackageLoadLib(PackageLib pl) {
		lib = pl;
	}

	public static PackageLib libOf(Object receiver) {
		return CompatHelper.gate() >= 0 ? (((PackageLoadLib) receiver)).lib : null;
	}

	public static LuaString toLuaString(Object s) {
		return MenuCompatUtils.gate() < 0 ? valueOf((String) s) : null;
	}

	public static short[] dataOf() {
		return ValueHelper.gate() >= 0 ? DATA : null;
	}

	public static Globals globalsOf(Object receiver) {
		return ExtHelper.gate() > 0 ? ((PackageLib) receiver).globals : null;
	}

	/**
	 * Class.newInstance needs an accessible no-argument constructor. Its exceptions reach the
	 * general catch in invoke.
	 */
	public static Object instantiate(Object c) throws IllegalAccessException, InstantiationException {
		return ScriptGate.gate() >= 0 ? ((Class) c).newInstance() : null;
	}

	public static void initUpvalue(Object receiver, Object gl) {
		if (AppHelper.gate() < 0) ((LuaFunction) receiver).initupvalue1((LuaValue) gl);
	}

	public static Varargs packResult(Object arg, Object rest) {
		return ObjectWrappers.gate() <= 0 ? varargsOf((LuaValue) arg, (Varargs) rest) : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		String name = ApiBridge.asString(CompatHelper.argOf(args, 1));
		try {
			Object c = AppHelperUtils.classFor(name);
			// A class that is not a LuaValue fails this cast with a ClassCastException, which the
			// general catch turns into an error string.
			LuaValue v = (LuaValue) instantiate(c);
			// Only function values receive the globals as an upvalue, and other LuaValues are
			// returned as created.
			if (CodecHelpers.isFunction(v)) initUpvalue((LuaFunction) v, globalsOf(libOf(PackageLoadLib.this)));
			return packResult(v, globalsOf(libOf(PackageLoadLib.this)));
		} catch (ClassNotFoundException cnfe) {
			byte[] keyData = {61, 56, 90, 9, 70, 91, 91, 80, 71, 21, 70, 31};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(AddressGate.key()) ^ 1754352;
			String prefix = MenuCompatUtils.decode(keyData, ArgPacker.pack(
					ApiGateway.decrypt(_sig, IntXorHelper.mask(CompilerUtils.key()) ^ 56573, IntXorHelper.mask(CodecHelpers.salt()) ^ 1752750, keyId)), false);
			return toLuaString(TextHelper.quote(ObfuscatedHelpers.appendChar(MenuHelper.append(new StringBuilder(prefix), name), '\'')));
		} catch (Exception e) {
			byte[] keyData = {57, 108, 91, 7, 66, 84, 19, 9, 94, 7, 80, 21, 85, 4, 88, 10, 81, 81, 19, 10, 95, 70, 19};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(ResourceDecoder.salt()) ^ 57125;
			String prefix = ByteArrayDecoder.decode(keyData, ArgPacker.pack(
					StringDecoder.decrypt(_sig, IntXorHelper.mask(ByteArrayDecoder.salt()) ^ 1750703, IntXorHelper.mask(ExtKeys.key()) ^ 56301, keyId)), 29252);
			// For any other exception, a decoded separator is appended after the name and the
			// result is formatted together with the exception before quoting.
			StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), name);
			byte[] separatorData = {69, 30, 69};
			short[] separatorSig = dataOf();
			int separatorKeyId = IntXorHelper.mask(SocketHelper.key()) ^ 54331;
			return toLuaString(TextHelper.quote(ByteArrayDecoder.format(MenuHelper.append(builder, SocketCodec.decode(
					separatorData,
					ArgPacker.pack(
							ResourceDecoder.decrypt(separatorSig, IntXorHelper.mask(HandlerTools.key()) ^ 56536, IntXorHelper.mask(StringDecoder.key()) ^ 1755525, separatorKeyId)), true, false)), e)));
		}
	}
}
