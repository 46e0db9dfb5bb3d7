package luaj;

import java.nio.charset.StandardCharsets;

/**
 * A Lua string: an immutable run of bytes, m_length of them from m_offset in m_bytes. Java
 * strings convert to and from it as UTF-8. Arithmetic converts a string to the number it spells.
 */
public final class LuaString extends LuaValue {

	/** The metatable of all strings, set by the string library. */
	public static LuaValue s_metatable;

	/** The bytes, shared with other strings; never changed. */
	public final byte[] m_bytes;
	/** Where this string starts in m_bytes. */
	public final int m_offset;
	/** The number of bytes. */
	public final int m_length;

	private int m_hashcode;

	private LuaString(byte[] bytes, int offset, int length) {
		this.m_bytes = bytes;
		this.m_offset = offset;
		this.m_length = length;
	}

	/** The UTF-8 bytes of s. */
	public static LuaString valueOf(String s) {
		return valueUsing(s.getBytes(StandardCharsets.UTF_8));
	}

	/** A copy of the bytes. */
	public static LuaString valueOf(byte[] bytes) {
		return valueOf(bytes, 0, bytes.length);
	}

	/** A copy of length bytes from off. */
	public static LuaString valueOf(byte[] bytes, int off, int length) {
		byte[] b = new byte[length];
		System.arraycopy(bytes, off, b, 0, length);
		return valueUsing(b);
	}

	/** A string over the bytes themselves, which the caller must not change afterwards. */
	public static LuaString valueUsing(byte[] bytes) {
		return new LuaString(bytes, 0, bytes.length);
	}

	/** A string over length bytes from off, which the caller must not change afterwards. */
	public static LuaString valueUsing(byte[] bytes, int off, int length) {
		return new LuaString(bytes, off, length);
	}

	public int type() {
		return TSTRING;
	}

	public String typename() {
		return "string";
	}

	public boolean isstring() {
		return true;
	}

	public LuaValue getmetatable() {
		return s_metatable;
	}

	/** The text, from UTF-8 when the bytes are valid UTF-8, else a character for each byte. */
	public String tojstring() {
		return new String(m_bytes, m_offset, m_length,
				isValidUtf8() ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
	}

	public LuaValue tostring() {
		return this;
	}

	public LuaString strvalue() {
		return this;
	}

	public LuaString checkstring() {
		return this;
	}

	public String checkjstring() {
		return tojstring();
	}

	public LuaString optstring(LuaString defval) {
		return this;
	}

	public String optjstring(String defval) {
		return tojstring();
	}

	// ---- as a number ----

	public LuaValue tonumber() {
		return str2number(m_bytes, m_offset, m_length);
	}

	public boolean isnumber() {
		return !tonumber().isnil();
	}

	public boolean isint() {
		return tonumber().isint();
	}

	public boolean islong() {
		return tonumber().islong();
	}

	public double todouble() {
		return tonumber().todouble();
	}

	public int toint() {
		return tonumber().toint();
	}

	public long tolong() {
		return tonumber().tolong();
	}

	public double optdouble(double defval) {
		return checkdouble();
	}

	public int optint(int defval) {
		return checkint();
	}

	public long optlong(long defval) {
		return checklong();
	}

	public LuaLong optinteger(LuaLong defval) {
		return checkinteger();
	}

	public LuaNumber optnumber(LuaNumber defval) {
		return checknumber();
	}

	// ---- length, bytes, parts ----

	public LuaValue len() {
		return LuaLong.valueOf(m_length);
	}

	public int length() {
		return m_length;
	}

	public int rawlen() {
		return m_length;
	}

	/** The byte at index i (from 0) as 0 to 255. */
	public int luaByte(int i) {
		return m_bytes[m_offset + i] & 0xff;
	}

	/** The bytes from beginIndex up to endIndex (from 0, end excluded), sharing this string's bytes. */
	public LuaString substring(int beginIndex, int endIndex) {
		return valueUsing(m_bytes, m_offset + beginIndex, endIndex - beginIndex);
	}

	/** Copies len bytes from strOffset into bytes at arrayOffset. */
	public void copyInto(int strOffset, byte[] bytes, int arrayOffset, int len) {
		System.arraycopy(m_bytes, m_offset + strOffset, bytes, arrayOffset, len);
	}

	/** Whether the bytes are well-formed UTF-8. */
	public boolean isValidUtf8() {
		for (int i = m_offset, end = m_offset + m_length; i < end;) {
			int c = m_bytes[i++] & 0xff;
			int n = c < 0x80 ? 0 : c >= 0xc2 && c < 0xe0 ? 1 : c >= 0xe0 && c < 0xf0 ? 2 : c >= 0xf0 && c < 0xf5 ? 3 : -1;
			if (n < 0 || i + n > end)
				return false;
			for (int k = 0; k < n; k++)
				if ((m_bytes[i + k] & 0xc0) != 0x80)
					return false;
			if (n == 2 && (c == 0xe0 && (m_bytes[i] & 0xff) < 0xa0 || c == 0xed && (m_bytes[i] & 0xff) >= 0xa0))
				return false;
			if (n == 3 && (c == 0xf0 && (m_bytes[i] & 0xff) < 0x90 || c == 0xf4 && (m_bytes[i] & 0xff) >= 0x90))
				return false;
			i += n;
		}
		return true;
	}

	// ---- equality and order ----

	public int hashCode() {
		int h = m_hashcode;
		if (h == 0) {
			h = m_length;
			for (int i = 0; i < m_length; i++)
				h = 31 * h + m_bytes[m_offset + i];
			m_hashcode = h;
		}
		return h;
	}

	public boolean equals(Object o) {
		return o instanceof LuaString && raweq((LuaString) o);
	}

	public boolean raweq(LuaValue val) {
		return val instanceof LuaString && raweq((LuaString) val);
	}

	public boolean raweq(LuaString s) {
		if (this == s)
			return true;
		if (s.m_length != m_length)
			return false;
		if (s.m_bytes == m_bytes && s.m_offset == m_offset)
			return true;
		if (s.hashCode() != hashCode())
			return false;
		for (int i = 0; i < m_length; i++)
			if (s.m_bytes[s.m_offset + i] != m_bytes[m_offset + i])
				return false;
		return true;
	}

	/** The order of the bytes as unsigned values, shorter first on a common prefix. */
	public int strcmp(LuaString rhs) {
		for (int i = 0, j = 0; i < m_length && j < rhs.m_length; ++i, ++j) {
			if (m_bytes[m_offset + i] != rhs.m_bytes[rhs.m_offset + j])
				return (m_bytes[m_offset + i] & 0xff) - (rhs.m_bytes[rhs.m_offset + j] & 0xff);
		}
		return m_length - rhs.m_length;
	}

	// ---- numbers in text ----

	/**
	 * The number that the bytes spell as Lua reads it, surrounding spaces allowed: a decimal or
	 * hexadecimal integer (hexadecimal ones wrap around, decimal ones too large become floats), or
	 * a decimal or hexadecimal float; NIL when they spell none.
	 */
	public static LuaValue str2number(byte[] b, int off, int len) {
		int i = off, end = off + len;
		while (i < end && isspace(b[i]))
			i++;
		while (end > i && isspace(b[end - 1]))
			end--;
		if (i == end)
			return NIL;
		boolean neg = false;
		int j = i;
		if (b[j] == '-' || b[j] == '+')
			neg = b[j++] == '-';
		if (j + 1 < end && b[j] == '0' && (b[j + 1] == 'x' || b[j + 1] == 'X'))
			return hexnumber(b, j + 2, end, neg);
		long l = 0;
		int k = j;
		boolean overflow = false;
		while (k < end && b[k] >= '0' && b[k] <= '9') {
			int d = b[k++] - '0';
			if (l >= Long.MAX_VALUE / 10 && (l > Long.MAX_VALUE / 10 || d > 7 + (neg ? 1 : 0)))
				overflow = true;
			l = l * 10 + d;
		}
		if (k == end && k > j && !overflow)
			return LuaLong.valueOf(neg ? -l : l);
		// a float: digits [. digits] [e [sign] digits], with a digit in the mantissa
		k = j;
		int digits = 0;
		while (k < end && b[k] >= '0' && b[k] <= '9') {
			k++;
			digits++;
		}
		if (k < end && b[k] == '.') {
			k++;
			while (k < end && b[k] >= '0' && b[k] <= '9') {
				k++;
				digits++;
			}
		}
		if (digits == 0)
			return NIL;
		if (k < end && (b[k] == 'e' || b[k] == 'E')) {
			k++;
			if (k < end && (b[k] == '-' || b[k] == '+'))
				k++;
			int e = k;
			while (k < end && b[k] >= '0' && b[k] <= '9')
				k++;
			if (k == e)
				return NIL;
		}
		if (k != end)
			return NIL;
		return LuaDouble.valueOf(Double.parseDouble(new String(b, i, end - i, StandardCharsets.ISO_8859_1)));
	}

	/** The hexadecimal number after "0x" from i to end: an integer, or a float with '.' or 'p'. */
	private static LuaValue hexnumber(byte[] b, int i, int end, boolean neg) {
		long l = 0;
		double m = 0;
		int exp = 0, digits = 0;
		boolean isfloat = false, dot = false;
		for (; i < end; i++) {
			int c = b[i];
			int d = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
			if (d >= 0) {
				l = (l << 4) + d;
				m = m * 16 + d;
				digits++;
				if (dot)
					exp -= 4;
			} else if (c == '.' && !dot) {
				dot = isfloat = true;
			} else {
				break;
			}
		}
		if (digits == 0)
			return NIL;
		if (i < end && (b[i] == 'p' || b[i] == 'P')) {
			isfloat = true;
			i++;
			boolean eneg = false;
			if (i < end && (b[i] == '-' || b[i] == '+'))
				eneg = b[i++] == '-';
			int e = 0, start = i;
			while (i < end && b[i] >= '0' && b[i] <= '9')
				e = Math.min(e * 10 + b[i++] - '0', 100000);
			if (i == start)
				return NIL;
			exp += eneg ? -e : e;
		}
		if (i != end)
			return NIL;
		if (!isfloat)
			return LuaLong.valueOf(neg ? -l : l);
		double d = Math.scalb(m, exp);
		return LuaDouble.valueOf(neg ? -d : d);
	}

	private static boolean isspace(byte c) {
		return c == ' ' || c >= '\t' && c <= '\r';
	}
}
