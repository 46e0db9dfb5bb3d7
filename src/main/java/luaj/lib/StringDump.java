/*
 * Implements string.dump: the first argument must be a Lua closure, whose prototype
 * BufferReverser.dump writes into an in-memory stream, and the written bytes are returned as a Lua
 * string. Optional arguments 2 and 3 default to false and are forwarded to the dump call. A
 * non-closure raises a LuaError whose message is decoded from a byte table; an IOException from
 * writing goes to errorOrNull.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;

import android.ext.GuardedCalls;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lasm.ArgPacker;

import luaj.LuaClosure;
import luaj.LuaError;
import luaj.LuaFunction;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.BufferAccess;
import luaj.compiler.CompilerGate;

import app.crypto.RuntimeHelper;

/**
 * Subclass of {@link VarargsFunction} implementing string.dump.
 */
final class StringDump extends VarargsFunction {

	private static final short[] shortTable = new short[] {356,354,353,356,353,352,353,277,353,272,353,353};

	/**
	 * Yields the table only when ApiBridge.status() is non-negative; otherwise null is passed on
	 * to rangeOf.
	 */
	public static short[] getShortTable() {
		boolean flag = (ApiBridge.status() >= 0) ? true : false;
		return (flag) ? shortTable : null;
	}

	/**
	 * Raises the Lua error only when BufferAccess.level() is zero or negative; otherwise returns
	 * null, which invoke then returns as its result.
	 */
	public static LuaValue errorOrNull(Object m) {
		boolean flag = (BufferAccess.level() <= 0) ? true : false;
		return (flag) ? LuaValue.error((String) m) : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		LuaFunction f = StringHelper.functionArg(args, 1);
		if (!(f instanceof LuaClosure)) {
			// only closures can be dumped
			byte[] bytes = new byte[] {23,88,88,87,84,92,66,66,86,21,92,76,15,70,25,82,81,79,7,88,25,83,77,87,1,66,80,90,86};
			short[] sts = getShortTable();
			int pr = 0x1ab3f6 ^ IntXorHelper.unmask(AppUtils.token());
			String msg = ObfuscatedHelpers.decodeString(bytes,ArgPacker.pack(SocketHelper.rangeOf(sts,
					0x1ab9e7 ^ IntXorHelper.unmask(CharSeqGate.value()),
					0x1aaae8 ^ IntXorHelper.unmask(CompilerGate.check()), pr))  ,true,false);
			throw new LuaError( msg );
		}
		// The stream collects the whole dump in memory, so its bytes can be turned into one Lua
		// string after writing ends.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LuaClosure c = (LuaClosure) f;
		LuaValue v = null;
		try {
			BufferReverser.dump( ObfuscatedHelpers.prototypeOf(c), baos,
					RuntimeHelper.optBoolean(args,2,false),
					RuntimeHelper.optBoolean(args,3,false));
			v = ByteArrayDecoder.toLuaValue(ByteArrayDecoder.toBytes(baos));
		} catch ( IOException ioe ) {
			v = errorOrNull(GuardedCalls.toErrorText(ioe));
		}
		return v;
	}
}
