/*
 * Writes each argument to the standard output stream of the owning library's globals. Every value
 * is first converted by a function looked up in those globals under a decoded name. Values are
 * separated by a key-derived separator, then the line is ended and the stream flushed, and no
 * values are returned. A conversion that yields a non-string result aborts the call with a
 * LuaError naming that result's type.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.KeySource;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.VarargsAccess;

import android.ext.AddressGate;
import android.ext.CastHelper;
import android.fix.ByteArrayWriter;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import java.io.PrintStream;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaError;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;
import luaj.compiler.GuardedCalls;

import app.crypto.CallHelpers;
import app.crypto.ChunkHelper;
import app.crypto.StreamHelper;
import app.crypto.StringUtils;

/** "print" function writing to the standard output of the library's globals. */
final class PrintFunction extends VarargsFunction {
	/**
	 * Holds key material for the converter name, the separator and the type error message, and
	 * each use slices it with different seed-derived arguments.
	 */
	private static final short[] KEY_TABLE = {1696, 1696, 1696, 1696, 1701, 1748, 1696, 1751, 1701, 1697, 1701, 1747,
			1426, 1426, 1424, 1506, 3157, 3153, 3152, 3157, 3157, 3165, 3157, 3105, 3157, 3158, 3157, 3108};
	final BaseLib lib, secondLib;
	PrintFunction(BaseLib lib, BaseLib secondLib) {
		this.lib = lib;
		this.secondLib = secondLib;
	}
	// The static accessors only yield their value while the runtime guard holds.
	public static Globals globalsOf(Object lib) {
		return ObfuscatedHelpers.guard() > 0 ? ((BaseLib) lib).globals : null;
	}
	public static LuaValue noneValue() {
		return CharSeqGate.guard() >= 0 ? NONE : null;
	}
	public static LuaValue globalValue(Object globals, Object name) {
		return StringUtils.guard() >= 0 ? ((Globals) globals).get((String) name) : null;
	}
	public static BaseLib libOf(Object function) {
		return CompilerUtils.guard() >= 0 ? ((PrintFunction) function).lib : null;
	}
	public static short[] keyTable() {
		return CompilerUtils.guard() > 0 ? KEY_TABLE : null;
	}
	/** The name of the converter in the globals. */
	static String converterName() {
		byte[] nameBytes = {16, 9, 65, 23, 68, 95, 10, 1};
		short[] nameTable = keyTable();
		int nameKey = 0x1ac4d7 ^ IntXorHelper.toInt(GuardedCalls.primarySeed());
		return ByteArrayDecoder.decode(nameBytes,
				ArgPacker.toKey(ChunkHelper.slice(nameTable,
				0x1aa75e ^ IntXorHelper.toInt(ByteArrayDecoder.seed()),
				0x1ab72c ^ IntXorHelper.toInt(AppHelper.primarySeed()), nameKey)), 15775);
	}
	@Override
	public Varargs invoke(Varargs args) {
		Globals globals = globalsOf(libOf(this));
		// The converter is fetched once per call, before the loop and even with zero arguments,
		// and is then reused for every value, so a replaced global takes effect on the next print.
		LuaValue converter = globalValue(globals, converterName());
		// Lua arguments are numbered from 1, so the loop runs from 1 through n inclusive.
		int n = VarargsAccess.count(args);
		for (int i = 1; i <= n; i++) {
			// A separator goes before every value except the first, so n values produce n-1
			// separators and zero arguments write only the line ending before the flush.
			if (i > 1) {
				// The stream is looked up through the globals on each write, so every write goes
				// to whatever stdout those globals hold at that moment.
				PrintStream stream = CallHelpers.stdout(globalsOf(libOf(this)));
				short[] separatorTable = keyTable();
				int separatorKey = 0x1abfea ^ IntXorHelper.toInt(AddressGate.secondarySeed());
				// The separator text is the key derived from a KEY_TABLE slice itself, not a
				// decoded byte array.
				DispatchHelpers.print(stream,
						ArgPacker.toKey(CastHelper.slice(separatorTable,
						0x1aba8e ^ IntXorHelper.toInt(ByteArrayWriter.seed()),
						0x1aaedb ^ IntXorHelper.toInt(KeySource.seed()), separatorKey)));
			}
			LuaValue r = ApiBridge.call(converter, VarargsAccess.arg(args, i));
			// Any result that fails ChunkHelper.isString, for example nil, ends the call with a
			// LuaError before this value is written.
			if (!ChunkHelper.isString(r)) {
				byte[] messageBytes = {18, 23, 95, 70, 69, 65, 92, 13, 87, 18, 17, 94, 64, 16, 68, 21, 67, 86, 65, 22,
						66, 91, 17, 82, 21, 16, 68, 71, 88, 93, 82, 67, 68, 90, 17, 20, 69, 17, 89, 91, 69, 20, 25, 67,
						87, 90, 69, 19};
				short[] messageTable = keyTable();
				int messageKey = 0x1ab264 ^ IntXorHelper.toInt(AppHelpers.seed());
				String message = ObfuscatedHelpers.decode(messageBytes,
						ArgPacker.toKey(CompatHelpers.slice(messageTable,
						0x1ac175 ^ IntXorHelper.toInt(VarargsAccess.seed()),
						0x1ab70c ^ IntXorHelper.toInt(IntToString.primarySeed()), messageKey)), false, false);
				// The message is the decoded text followed directly by the type name of the
				// converter's result, not the type of the original argument.
				String fullMessage = CompatHelper.asString(MenuHelper.append(new StringBuilder(message),
						TypeNames.typeName(r)));
				throw new LuaError(fullMessage);
			}
			DispatchHelpers.print(CallHelpers.stdout(globalsOf(libOf(this))),
					StringDecoder.toJavaString(ApiGateway.checkString(r)));
		}
		// The line ending and flush run only after the loop, so a call that throws partway leaves
		// its line unterminated.
		CallHelpers.stdout(globalsOf(libOf(this))).println();
		StreamHelper.flush(CallHelpers.stdout(globalsOf(libOf(this))));
		// NONE means the call returns no values to Lua.
		return noneValue();
	}
}
