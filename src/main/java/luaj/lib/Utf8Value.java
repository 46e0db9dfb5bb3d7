package luaj.lib;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * What utf8.codes(s) returns for a generic for: the iterator, s and 0. Each step yields the
 * position and the code point of the next character of s.
 */
final class Utf8Value extends Varargs {
	private static final LuaValue ITERATOR = new Step();

	private final LuaString s;

	Utf8Value(LuaString s) {
		this.s = s;
	}

	public LuaValue arg(int i) {
		return i == 1 ? ITERATOR : i == 2 ? s : i == 3 ? LuaValue.ZERO : LuaValue.NIL;
	}

	public int narg() {
		return 3;
	}

	public LuaValue arg1() {
		return ITERATOR;
	}

	/** (s, i): the position after the character at i and its code point, or nothing at the end. */
	static final class Step extends VarargsFunction {
		public Varargs invoke(Varargs args) {
			LuaString s = args.checkstring(1);
			int len = s.length();
			int n = (int) args.checklong(2) - 1;
			if (n < 0) {
				n = 0;
			} else if (n < len) {
				n++;
				while (n < len && (s.luaByte(n) & 0xc0) == 0x80)
					n++;
			}
			if (n >= len)
				return NONE;
			int cc = Utf8Lib.charCount(s.m_bytes, s.m_offset + n, s.m_offset + len);
			int next = n + (cc >> 28);
			if (cc >> 28 == 5 || next < len && (s.luaByte(next) & 0xc0) == 0x80)
				error("invalid UTF-8 code");
			return varargsOf(valueOf(n + 1), valueOf(cc & 0x0fffffff));
		}
	}
}
