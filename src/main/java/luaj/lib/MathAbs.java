/*
 * Answers a one-argument call by the argument's Lua number subtype. A LuaLong and a LuaDouble each
 * yield a LuaString, produced by decoding a fixed byte array against the shared DATA table with
 * computed keys. Any other value yields NIL. Each static helper returns its value only when its
 * gate() check holds, and null otherwise.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.StringDecoder;
import JaldeRel.socket.SocketUtils;

import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;

import lasm.ArgPacker;

import luaj.LuaDouble;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;

import app.crypto.CallHelpers;
import app.crypto.CompatHelpers;

final class MathAbs extends OneArgFunction {
	/**
	 * Shared encoded table that both numeric branches of call read through dataOf.
	 */
	private static final short[] DATA = {1133, 1135, 1133, 1135, 1128, 1055, 1133, 1133, 1133, 1131, 1128, 1055, 650, 652, 655, 649, 650, 764, 655, 761, 655, 648, 650, 764};

	public static LuaString toLuaString(Object s) {
		return StringDecoder.gate() < 0 ? valueOf((String) s) : null;
	}

	public static short[] dataOf() {
		return FileGate.gate() >= 0 ? DATA : null;
	}

	public static LuaValue nilOrNull() {
		return SocketUtils.gate() >= 0 ? NIL : null;
	}

	@Override
	public LuaValue call(LuaValue arg) {
		if (arg instanceof LuaLong) {
			byte[] keyData = {90, 95, 23, 93, 83, 7, 65};
			short[] _sig = dataOf();
			// keyId is a masked key XORed with a constant and is passed as the last argument to
			// decrypt.
			int keyId = IntXorHelper.mask(ByteArrayDecoder.key()) ^ 1750686;
			return toLuaString(CodecHelpers.decode(keyData, ArgPacker.pack(
					CallHelpers.decrypt(_sig, IntXorHelper.mask(CompatHelpers.key()) ^ 56570, IntXorHelper.mask(CodecHelpers.key()) ^ 1750575, keyId)), -1211136791L));
		}
		if (arg instanceof LuaDouble) {
			byte[] keyData = {4, 89, 11, 86, 65};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(ResourceDecoder.key()) ^ 1753911;
			return toLuaString(ByteArrayDecoder.decode(keyData, ArgPacker.pack(
					ProxyHelper.decrypt(_sig, IntXorHelper.mask(StringHelper.key()) ^ 1755367, IntXorHelper.mask(AppUtils.key()) ^ 1750568, keyId)), 8748));
		}
		// Only the two instanceof checks above are made, so a LuaString holding digits also ends
		// here.
		return nilOrNull();
	}
}
