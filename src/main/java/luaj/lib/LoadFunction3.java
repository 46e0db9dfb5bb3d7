/*
 * Implements a load-style Lua function over the base library. The chunk comes from argument 1,
 * either as a string or as a function read through FunctionInputStream. Arguments 2 to 4 give the
 * chunk name, the mode and the environment, and the environment defaults to the base library's
 * globals. When the base library has a stream hook, the source stream goes through
 * BaseLib.wrapStream before ArgPacker.load receives it with these options.
 */
package luaj.lib;

import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.ShortDecoder;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CanvasValues;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.AppValues;
import android.ext.AddressGate;
import android.ext.AndroidLuaBridge;
import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.ExtValues;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import java.io.InputStream;

import lasm.ArgPacker;
import lasm.AsmHelperA;

import luaj.Globals;
import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;
import luaj.compiler.GuardedCalls;

import app.crypto.CallHelpers;
import app.crypto.ValueCalls;

final class LoadFunction3 extends VarargsFunction {
	/**
	 * Code table shared by all four decodeShorts calls in invoke; each call pairs it with its own
	 * keys and seed.
	 */
	private static final short[] DATA_CODES = { 2544, 2544, 2549, 2551, 2544,
			2552, 2549, 2435, 2544, 2546, 2544, 2552, 1452, 1452, 1449, 1455,
			1449, 1503, 1452, 1498, 1449, 1499, 1452, 1441, 718, 714, 718, 715,
			718, 700, 718, 700, 718, 700, 715, 696, 920, 927, 925, 924, 920,
			1001, 920, 1006, 920, 924, 925, 1000 };

	/**
	 * Owning library, whose globals, stream hook and wrapStream this function uses.
	 */
	final BaseLib baseLib;

	LoadFunction3(BaseLib baseLib) {
		this.baseLib = baseLib;
	}

	public static short[] codes() {
		return LengthGate.guardLength() < 0 ? DATA_CODES
				: null;
	}

	/**
	 * Guarded accessors: each performs its cast or call only when its guard comparison holds, and
	 * returns null otherwise.
	 */
	public static Globals globalsOf(Object value) {
		return AppHelperUtils.guardAppHelperUtils() >= 0 ? ((BaseLib) value).globals
				: null;
	}

	public static BaseLib baseLibOf(Object o) {
		return (CanvasTableC.guardCanvas() > 0) ? ((LoadFunction3) o).baseLib
				: null;
	}

	public static StreamHook libOf(Object o) {
		return (CompatHelper.guardCompat() <= 0) ? BaseLib.hookOf((BaseLib) o)
				: null;
	}

	public static InputStream openStream(Object o, Object Test, Object m,
			boolean b, Object e) {
		return (ObfuscatedHelpers.guardObfuscated() >= 0) ? ((BaseLib) o)
				.wrapStream((LuaString) Test, (String) m, b, (InputStream) e)
				: null;
	}

	public static LuaValue argError(int count, Object err, Object e) {
		return (CompatHelper.guardCompat() <= 0) ? argerror(count,
				(String) err, (String) e) : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		LuaValue lv = GuardedCalls.firstArg(args);
		// Argument 1 must be a string or a value accepted by isNilOrEmpty; anything else reaches
		// argError with a decoded function name and a message ending in the value's type name.
		if (!CallHelpers.isString(lv) && !CodecHelpers.isNilOrEmpty(lv)) {
			byte[] encoded = { 93, 11, 81, 0 };
			short[] table = codes();
			int seed = 0x1ab7e9 ^ IntXorHelper.xorOf(MenuHelper.menuKey());
			String fname = ObfuscatedHelpers.decodeString(
					encoded,
					ArgPacker.unpack(CastHelper.decodeShorts(
							table,
							0x1aabdf ^ IntXorHelper.xorOf(LuaHelpers
									.helpersKey()),
							0xdcf1 ^ IntXorHelper.xorOf(CompilerUtils
									.utilsKey()), seed)), true, true);
			byte[] detailBytes = { 23, 65, 69, 13, 87, 6, 68, 90, 69, 68, 95,
					20, 10, 86, 67, 13, 86, 15, 68, 80, 79, 20, 92, 2, 16, 80,
					83, 72, 25, 6, 11, 65, 23 };
			short[] detailTable = codes();
			int detailSeed = 0x1abf59 ^ IntXorHelper.xorOf(ExtValues
					.seedValue());
			String detail = ByteArrayDecoder.decodeString(
					detailBytes,
					ArgPacker.unpack(ShortDecoder.decodeShorts(
							detailTable,
							0x1ac5ca ^ IntXorHelper.xorOf(MenuCompatUtils
									.mapKey()),
							0x1aa753 ^ IntXorHelper.xorOf(ExtValues
									.offsetValue()), detailSeed)), 19906);
			// The return value of argError is not used here.
			argError(1, fname, CompatHelper.stringOf(MenuHelper.append(
					new StringBuilder(detail), ViewHelpers.typeName(lv))));
		}
		String defaultName;
		// A string chunk serves as its own default name; any other chunk gets a default name
		// decoded at run time.
		if (CallHelpers.isString(lv)) {
			defaultName = ValueCalls.toJavaString(lv);
		} else {
			byte[] encoded = { 94, 26, 9, 11, 2, 83, 74 };
			short[] table = codes();
			int seed = 0x1aacf7 ^ IntXorHelper.xorOf(AppHelpers.appKey());
			defaultName = AndroidLuaBridge.decodeText(
					encoded,
					ArgPacker.unpack(AppUtils.decodeShorts(
							table,
							0x1ac205 ^ IntXorHelper.xorOf(ValueCalls
									.valueKey()),
							0x1aaf73 ^ IntXorHelper.xorOf(CanvasValues
									.canvasKey()), seed)), -4.2468954E08F);
		}
		// Argument 2 overrides the default name, and argument 3 overrides the decoded default
		// mode.
		String chunkname = AddressGate.optString(args, 2, defaultName);
		byte[] modeBytes = { 87, 66 };
		short[] modeTable = codes();
		int modeSeed = 0x1aa95f ^ IntXorHelper.xorOf(LengthGate.lengthKey());
		String mode = AddressGate.optString(
				args,
				3,
				ObfuscatedHelpers.decodeString(
						modeBytes,
						ArgPacker.unpack(DispatchHelpers.decodeShorts(
								modeTable,
								0x1aaad9 ^ IntXorHelper.xorOf(AppValues
										.appValue()),
								0x1aa708 ^ IntXorHelper.xorOf(AsmHelperA
										.asmKey()), modeSeed)), true, false));
		// Argument 4 defaults to the globals of the owning base library.
		LuaValue env = HandlerTools.optLuaValue(args, 4,
				globalsOf(baseLibOf(this)));
		LuaString string;
		// string stays null for non-string chunks, which decides both the stream built below and
		// the first value passed to wrapStream.
		if (CallHelpers.isString(lv)) {
			string = ApiGateway.toLuaString(lv);
		} else {
			string = null;
		}
		InputStream is;
		if (string != null) {
			is = ArgPacker.toInputStream(string);
		} else {
			// A non-string chunk must pass StringDecoder.checkFunction before it is wrapped in
			// FunctionInputStream.
			LuaFunction function = StringDecoder.checkFunction(lv);
			is = new FunctionInputStream(function);
		}
		// wrapStream is reached only when hookOf returns non-null, and it is called with a null
		// name and a false flag; otherwise the raw stream goes to load.
		InputStream source = (libOf(baseLibOf(this)) != null) ? openStream(
				baseLibOf(this), string, null, false, is) : is;
		return ArgPacker.load(baseLibOf(this), source, chunkname, mode, env);
	}
}
