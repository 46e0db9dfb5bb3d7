package luaj.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * The result of hashing the bytes of data with the digest algorithm named by algorithm: the
 * digest in lowercase hexadecimal, or nil and a message when there is no such algorithm.
 */
final class DigestPairResult extends Varargs {
	private final Varargs result;

	DigestPairResult(Varargs args, LuaString data, LuaString algorithm) {
		Varargs r;
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm.tojstring());
			md.update(data.m_bytes, data.m_offset, data.m_length);
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest())
				sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			r = LuaValue.valueOf(sb.toString());
		} catch (NoSuchAlgorithmException e) {
			r = LuaValue.varargsOf(LuaValue.NIL, LuaValue.valueOf(e.toString()));
		}
		result = r;
	}

	public LuaValue arg(int i) {
		return result.arg(i);
	}

	public int narg() {
		return result.narg();
	}

	public LuaValue arg1() {
		return result.arg1();
	}
}
