/*
 * Loads a chunk of Lua source. Argument 1 must be a string or a number, argument 2 optionally
 * names the chunk, and argument 3 optionally supplies the environment, defaulting to the owning
 * library's globals. An invalid first argument is reported through an argument error whose message
 * and detail are decoded from byte arrays keyed by slices of KEY_TABLE. The source, name and
 * environment then go to ChunkHelper.load together with the library.
 */
package luaj.lib;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketHelper;

import android.ext.AddressGate;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaSupport;

import app.crypto.ChunkHelper;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.SliceHelper;
import app.crypto.StreamHelper;

final class TypeCheckFunction2 extends VarargsFunction {
	/**
	 * Three decoded strings draw on this table: the error message, the detail prefix and the
	 * default chunk name.
	 */
	private static final short[] KEY_TABLE = {1492, 1493, 1492, 1494, 1492, 1440, 1489, 1501, 1492, 1488, 1489, 1440,
			1474, 1478, 1479, 1472, 1474, 1459, 1474, 1475, 1479, 1473, 1474, 1459, 1915, 1913, 1918, 1918, 1915, 1805,
			1918, 1918, 1915, 1912, 1918, 1805};
	final BaseLib lib;

	TypeCheckFunction2(BaseLib lib) {
		this.lib = lib;
	}

	// The static accessors only yield their value while the runtime guard holds.
	public static BaseLib libOf(Object function) {
		return ObjectWrappers.guard() < 0 ? ((TypeCheckFunction2) function).lib : null;
	}

	public static Globals globalsOf(Object lib) {
		return AppHelper.guard() < 0 ? ((BaseLib) lib).globals : null;
	}

	/**
	 * Takes both a message and a detail string, unlike the single-message helpers in the sibling
	 * functions.
	 */
	public static LuaValue raiseArgError(int index, Object message, Object detail) {
		return GuardedCalls.guard() < 0 ? argerror(index, (String) message, (String) detail) : null;
	}

	public static short[] keyTable() {
		return BufferReverser.guard() < 0 ? KEY_TABLE : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		LuaValue chunk = GuardedCalls.firstArg(args);
		// Numbers are accepted alongside strings, so only other types, such as nil or a table,
		// reach the error branch.
		if (!ChunkHelper.isString(chunk) && !ObjectBridge.isNumber(chunk)) {
			byte[] messageBytes = {92, 94, 84, 5, 80, 13, 92, 84};
			short[] messageTable = keyTable();
			int messageKey = 0x1aaee4 ^ IntXorHelper.toInt(HandlerTools.seed());
			String message = MenuCompatUtils.decode(messageBytes,
					ArgPacker.toKey(RuntimeHelper.slice(messageTable, 0x1aba03 ^ IntXorHelper.toInt(ObjectWrappers.seed()),
					0xdc13 ^ IntXorHelper.toInt(LuaSupport.seed()), messageKey)), true);
			byte[] prefixBytes = {70, 21, 64, 80, 15, 84, 21, 4, 74, 73, 4, 80, 65, 4, 86, 21, 65, 84, 90, 21, 18};
			short[] prefixTable = keyTable();
			int prefixKey = 0x1aa2d7 ^ IntXorHelper.toInt(CodecHelpers.seed());
			String prefix = CompatBridge.decode(prefixBytes,
					ArgPacker.toKey(RuntimeHelper.slice(prefixTable, 0x1aabae ^ IntXorHelper.toInt(IntXorHelper.seed()),
					0x1ac60c ^ IntXorHelper.toInt(AddressGate.primarySeed()), prefixKey)), 1.3713142E09F);
			// The detail string is the decoded prefix followed directly by TypeNames.typeName of
			// the rejected value.
			raiseArgError(1, message,
					CompatHelper.asString(MenuHelper.append(new StringBuilder(prefix), TypeNames.typeName(chunk))));
		}
		// A number argument is turned into its string form here, so it is loaded as source text.
		String source = IntXorHelper.toJavaString(chunk);
		byte[] nameBytes = {4, 71};
		short[] nameTable = keyTable();
		int nameKey = 0x1ac603 ^ IntXorHelper.toInt(CompatHelpers.seed());
		// The decoded default name applies only when argument 2 is not given.
		String defaultName = AddressGate.optString(args, 2,
				CodecHelpers.decode(nameBytes,
				ArgPacker.toKey(SliceHelper.slice(nameTable, 0x1abe9a ^ IntXorHelper.toInt(SocketHelper.seed()),
				0x1aba89 ^ IntXorHelper.toInt(StreamHelper.seed()), nameKey)), -1330461406L));
		// A third argument, when present, replaces the library's globals as the chunk's
		// environment.
		LuaValue env = HandlerTools.optValue(args, 3, globalsOf(libOf(this)));
		return ChunkHelper.load(libOf(this), source, defaultName, env);
	}
}
