package luaj.lib;

import luaj.Buffer;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's string library. call(modname, env) builds the table "string", makes it the __index of
 * the metatable of all strings and stores it in env (and in package.loaded when there is one).
 * string.char, dump, find, format, gsub, match and pack are the function classes of this package
 * that implement them; the others are written here.
 */
public class StringLib extends TwoArgFunction {

	private static final String SPECIALS = "^$*+?.([%-";
	private static final int MAXINTSIZE = 16;

	public LuaValue call(LuaValue modname, LuaValue env) {
		LuaTable t = new LuaTable();
		t.set("byte", new Function(0));
		t.set("char", new StringChar());
		t.set("dump", new StringDump());
		t.set("find", new StringArgs());
		t.set("format", new StringFormat());
		t.set("gmatch", new Function(1));
		t.set("gsub", new StringGsub());
		t.set("len", new Function(2));
		t.set("lower", new Function(3));
		t.set("match", new StringFindFunction());
		t.set("rep", new Function(4));
		t.set("reverse", new Function(5));
		t.set("sub", new Function(6));
		t.set("upper", new Function(7));
		t.set("pack", new StringPacker());
		t.set("packsize", new Function(8));
		t.set("unpack", new Function(9));
		LuaString.s_metatable = LuaValue.tableOf(new LuaValue[] { INDEX, t });
		env.set("string", t);
		LuaValue pkg = env.get("package");
		if (pkg.istable())
			pkg.get("loaded").set("string", t);
		return t;
	}

	/** The functions of the library that no class of its own implements, told apart by index. */
	static final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			switch (index) {
			case 0:
				return bytes(args);
			case 1:
				return new GMatch(new MatchState(args, args.checkstring(1), args.checkstring(2)));
			case 2:
				return args.checkstring(1).len();
			case 3:
				return changeCase(args.checkstring(1), false);
			case 4:
				return rep(args);
			case 5:
				return reverse(args.checkstring(1));
			case 6:
				return StringLib.sub(args);
			case 7:
				return changeCase(args.checkstring(1), true);
			case 8:
				return packsize(args);
			default:
				return unpack(args);
			}
		}
	}

	/** The iterator that string.gmatch returns: each call yields the captures of the next match. */
	static final class GMatch extends VarargsFunction {
		private final MatchState ms;
		private int soff;
		private int lastmatch = -1;

		GMatch(MatchState ms) {
			this.ms = ms;
		}

		public Varargs invoke(Varargs args) {
			for (; soff <= ms.s.length(); soff++) {
				ms.reset();
				int res = ms.match(soff, 0);
				if (res != -1 && res != lastmatch) {
					int start = soff;
					soff = lastmatch = res;
					return ms.pushCaptures(true, start, res);
				}
			}
			return NIL;
		}
	}

	/** A relative position pos (negative ones count from the end) as a position in a string of length len. */
	static int posRelat(int pos, int len) {
		return pos >= 0 ? pos : -pos > len ? 0 : len + pos + 1;
	}

	/** string.find (find set) and string.match. */
	static Varargs str_find_aux(Varargs args, boolean find) {
		LuaString s = args.checkstring(1);
		LuaString pat = args.checkstring(2);
		int ls = s.length();
		int init = posRelat(args.optint(3, 1), ls);
		if (init < 1)
			init = 1;
		if (init > ls + 1)
			return NIL;
		if (find && (args.arg(4).toboolean() || noSpecials(pat))) {
			int r = indexOf(s, pat, init - 1);
			if (r != -1)
				return varargsOf(valueOf(r + 1), valueOf(r + pat.length()));
			return NIL;
		}
		MatchState ms = new MatchState(args, s, pat);
		boolean anchor = pat.length() > 0 && pat.luaByte(0) == '^';
		int poff = anchor ? 1 : 0;
		int soff = init - 1;
		do {
			ms.reset();
			int res = ms.match(soff, poff);
			if (res != -1) {
				if (find)
					return varargsOf(valueOf(soff + 1), valueOf(res), ms.pushCaptures(false, soff, res));
				return ms.pushCaptures(true, soff, res);
			}
		} while (soff++ < ls && !anchor);
		return NIL;
	}

	private static boolean noSpecials(LuaString pat) {
		for (int i = 0; i < pat.length(); i++)
			if (SPECIALS.indexOf(pat.luaByte(i)) >= 0)
				return false;
		return true;
	}

	private static int indexOf(LuaString s, LuaString pat, int start) {
		int n = pat.length();
		for (int i = start, last = s.length() - n; i <= last; i++) {
			int j = 0;
			while (j < n && s.luaByte(i + j) == pat.luaByte(j))
				j++;
			if (j == n)
				return i;
		}
		return -1;
	}

	/** Appends s as string.format's %q writes a string: quoted, with the bytes Lua can't read back escaped. */
	static void append(Buffer buf, LuaString s) {
		buf.append((byte) '"');
		for (int i = 0, n = s.length(); i < n; i++) {
			int c = s.luaByte(i);
			if (c == '"' || c == '\\' || c == '\n') {
				buf.append((byte) '\\').append((byte) c);
			} else if (c == '\r') {
				buf.append("\\r");
			} else if (c == 0 || c < 32 || c == 127) {
				boolean digitNext = i + 1 < n && s.luaByte(i + 1) >= '0' && s.luaByte(i + 1) <= '9';
				buf.append(digitNext ? String.format("\\%03d", c) : "\\" + c);
			} else {
				buf.append((byte) c);
			}
		}
		buf.append((byte) '"');
	}

	private static Varargs bytes(Varargs args) {
		LuaString s = args.checkstring(1);
		int l = s.length();
		int posi = posRelat(args.optint(2, 1), l);
		int pose = posRelat(args.optint(3, posi), l);
		if (posi < 1)
			posi = 1;
		if (pose > l)
			pose = l;
		if (posi > pose)
			return NONE;
		LuaValue[] v = new LuaValue[pose - posi + 1];
		for (int i = 0; i < v.length; i++)
			v[i] = valueOf(s.luaByte(posi - 1 + i));
		return varargsOf(v);
	}

	private static LuaValue changeCase(LuaString s, boolean upper) {
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++) {
			int c = s.luaByte(i);
			if (upper && c >= 'a' && c <= 'z' || !upper && c >= 'A' && c <= 'Z')
				c ^= 0x20;
			b[i] = (byte) c;
		}
		return LuaString.valueUsing(b);
	}

	private static LuaValue rep(Varargs args) {
		LuaString s = args.checkstring(1);
		long n = args.checklong(2);
		LuaString sep = args.optstring(3, EMPTYSTRING);
		if (n <= 0)
			return EMPTYSTRING;
		int l = s.length() + sep.length();
		if (l > 0 && n > Integer.MAX_VALUE / l)
			return error("resulting string too large");
		long total = l * n - sep.length();
		if (total <= 0)
			return EMPTYSTRING;
		byte[] b = new byte[(int) total];
		for (int i = 0, j = 0; i < n; i++) {
			s.copyInto(0, b, j, s.length());
			j += s.length();
			if (i < n - 1) {
				sep.copyInto(0, b, j, sep.length());
				j += sep.length();
			}
		}
		return LuaString.valueUsing(b);
	}

	private static LuaValue reverse(LuaString s) {
		byte[] b = new byte[s.length()];
		for (int i = 0, j = b.length - 1; j >= 0; i++, j--)
			b[j] = (byte) s.luaByte(i);
		return LuaString.valueUsing(b);
	}

	private static LuaValue sub(Varargs args) {
		LuaString s = args.checkstring(1);
		int l = s.length();
		int start = posRelat(args.optint(2, 1), l);
		int end = posRelat(args.optint(3, -1), l);
		if (start < 1)
			start = 1;
		if (end > l)
			end = l;
		return start <= end ? s.substring(start - 1, end) : EMPTYSTRING;
	}

	// ---- string.pack, packsize and unpack ----

	/**
	 * Reads the next option of the format from its position, with totalsize bytes packed before
	 * it: sets the option's size, the padding that aligns it and its kind, which it returns (0 no
	 * data, 1 signed and 2 unsigned integer, 3 float, 9 double, 4 fixed string, 5 string with a
	 * length, 6 zero-terminated string, 7 one padding byte, 8 alignment).
	 */
	static byte optionAt(PackState h, int totalsize) {
		byte opt = readOption(h);
		int align = h.size;
		if (opt == 8) {
			int size = h.size;
			if (h.position >= h.fmt.length() || readOption(h) == 4 || h.size == 0)
				argerror(1, "invalid next option for option 'X'");
			align = h.size;
			h.size = size;
		}
		if (align <= 1 || opt == 4) {
			h.padding = 0;
		} else {
			if (align > h.maxAlign)
				align = h.maxAlign;
			if ((align & (align - 1)) != 0)
				argerror(1, "format asks for alignment not power of 2");
			h.padding = (align - (totalsize & (align - 1))) & (align - 1);
		}
		return h.option = opt;
	}

	private static byte readOption(PackState h) {
		char opt = h.fmt.charAt(h.position++);
		h.size = 0;
		switch (opt) {
		case 'b':
			h.size = 1;
			return 1;
		case 'B':
			h.size = 1;
			return 2;
		case 'h':
			h.size = 2;
			return 1;
		case 'H':
			h.size = 2;
			return 2;
		case 'l':
		case 'j':
			h.size = 8;
			return 1;
		case 'L':
		case 'J':
		case 'T':
			h.size = 8;
			return 2;
		case 'f':
			h.size = 4;
			return 3;
		case 'd':
		case 'n':
			h.size = 8;
			return 9;
		case 'i':
			h.size = numLimit(h, 4);
			return 1;
		case 'I':
			h.size = numLimit(h, 4);
			return 2;
		case 's':
			h.size = numLimit(h, 8);
			return 5;
		case 'c':
			h.size = readNumber(h, -1);
			if (h.size == -1)
				error("missing size for format option 'c'");
			return 4;
		case 'z':
			return 6;
		case 'x':
			h.size = 1;
			return 7;
		case 'X':
			return 8;
		case ' ':
			break;
		case '<':
		case '=':
			h.littleEndian = true;
			break;
		case '>':
			h.littleEndian = false;
			break;
		case '!':
			h.maxAlign = (byte) numLimit(h, 8);
			break;
		default:
			error("invalid format option '" + opt + "'");
		}
		return 0;
	}

	private static int readNumber(PackState h, int df) {
		String fmt = h.fmt;
		if (h.position >= fmt.length() || !Character.isDigit(fmt.charAt(h.position)))
			return df;
		int a = 0;
		do {
			a = a * 10 + fmt.charAt(h.position++) - '0';
		} while (h.position < fmt.length() && Character.isDigit(fmt.charAt(h.position)) && a <= (Integer.MAX_VALUE - 9) / 10);
		return a;
	}

	private static int numLimit(PackState h, int df) {
		int sz = readNumber(h, df);
		if (sz > MAXINTSIZE || sz <= 0)
			error("integral size (" + sz + ") out of limits [1," + MAXINTSIZE + "]");
		return sz;
	}

	/** Appends the low h.size bytes of v in the byte order of h; bytes past the eighth repeat the sign. */
	static void packLong(PackState h, Buffer buf, long v) {
		byte[] b = new byte[h.size];
		for (int i = 0; i < b.length; i++) {
			b[h.littleEndian ? i : b.length - 1 - i] = (byte) (i < 8 ? v >>> (8 * i) : v < 0 && h.option != 2 ? -1 : 0);
		}
		buf.append(LuaString.valueUsing(b));
	}

	private static long unpackLong(PackState h, LuaString s, int pos, boolean signed) {
		long res = 0;
		int size = h.size, limit = size <= 8 ? size : 8;
		for (int i = limit - 1; i >= 0; i--)
			res = res << 8 | s.luaByte(pos + (h.littleEndian ? i : size - 1 - i));
		if (size < 8) {
			if (signed) {
				long mask = 1L << (size * 8 - 1);
				res = (res ^ mask) - mask;
			}
		} else if (size > 8) {
			int mask = !signed || res >= 0 ? 0 : 0xff;
			for (int i = limit; i < size; i++)
				if (s.luaByte(pos + (h.littleEndian ? i : size - 1 - i)) != mask)
					error(size + "-byte integer does not fit into Lua Integer");
		}
		return res;
	}

	private static Varargs packsize(Varargs args) {
		PackState h = new PackState(args.checkjstring(1));
		long total = 0;
		while (h.position < h.fmt.length()) {
			byte opt = optionAt(h, (int) total);
			int size = h.size + h.padding;
			if (total > Integer.MAX_VALUE - size)
				argerror(1, "format result too large");
			total += size;
			if (opt == 5 || opt == 6)
				argerror(1, "variable-length format");
		}
		return valueOf(total);
	}

	private static Varargs unpack(Varargs args) {
		PackState h = new PackState(args.checkjstring(1));
		LuaString data = args.checkstring(2);
		int ld = data.length();
		int pos = posRelat(args.optint(3, 1), ld) - 1;
		args.argcheck(pos <= ld && pos >= 0, 3, "initial position out of string");
		java.util.ArrayList<LuaValue> results = new java.util.ArrayList<>();
		while (h.position < h.fmt.length()) {
			byte opt = optionAt(h, pos);
			int size = h.size;
			if ((long) pos + h.padding + size > ld)
				argerror(2, "data string too short");
			pos += h.padding;
			switch (opt) {
			case 1:
			case 2:
				results.add(valueOf(unpackLong(h, data, pos, opt == 1)));
				break;
			case 3:
				results.add(valueOf((double) Float.intBitsToFloat((int) unpackLong(h, data, pos, false))));
				break;
			case 9:
				results.add(valueOf(Double.longBitsToDouble(unpackLong(h, data, pos, false))));
				break;
			case 4:
				results.add(data.substring(pos, pos + size));
				break;
			case 5: {
				long len = unpackLong(h, data, pos, false);
				if (len < 0 || pos + size + len > ld)
					argerror(2, "data string too short");
				results.add(data.substring(pos + size, pos + size + (int) len));
				pos += (int) len;
				break;
			}
			case 6: {
				int e = pos;
				while (e < ld && data.luaByte(e) != 0)
					e++;
				if (e >= ld)
					argerror(2, "unfinished string for format 'z'");
				results.add(data.substring(pos, e));
				pos = e + 1;
				break;
			}
			default:
				break;
			}
			pos += size;
		}
		results.add(valueOf(pos + 1));
		return varargsOf(results.toArray(new LuaValue[0]));
	}
}
