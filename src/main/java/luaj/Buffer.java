package luaj;

/** A growable run of bytes for building strings, with room kept before and after its content. */
public final class Buffer {
	private static final int DEFAULT_CAPACITY = 64;
	private static final byte[] NOBYTES = {};

	private byte[] bytes;
	private int length;
	private int offset;

	public Buffer() {
		this(DEFAULT_CAPACITY);
	}

	public Buffer(int initialCapacity) {
		bytes = initialCapacity > 0 ? new byte[initialCapacity] : NOBYTES;
	}

	public int length() {
		return length;
	}

	/** The content as a string. */
	public LuaString tostring() {
		return LuaString.valueOf(bytes, offset, length);
	}

	public String tojstring() {
		return tostring().tojstring();
	}

	public String toString() {
		return tojstring();
	}

	public Buffer append(byte b) {
		makeroom(0, 1);
		bytes[offset + length++] = b;
		return this;
	}

	/** Appends a string or number. */
	public Buffer append(LuaValue val) {
		return append(val.strvalue());
	}

	public Buffer append(LuaString str) {
		final int n = str.m_length;
		makeroom(0, n);
		str.copyInto(0, bytes, offset + length, n);
		length += n;
		return this;
	}

	/** Appends the UTF-8 bytes of str. */
	public Buffer append(String str) {
		return append(LuaString.valueOf(str));
	}

	/** Puts the string in front of the content. */
	public Buffer prepend(LuaString s) {
		int n = s.m_length;
		makeroom(n, 0);
		System.arraycopy(s.m_bytes, s.m_offset, bytes, offset - n, n);
		offset -= n;
		length += n;
		return this;
	}

	/** Makes sure that nbefore bytes fit before the content and nafter after it. */
	public void makeroom(int nbefore, int nafter) {
		if (offset >= nbefore && offset + length + nafter <= bytes.length)
			return;
		int n = nbefore + length + nafter;
		int m = n < 32 ? 32 : n < length * 2 ? length * 2 : n;
		byte[] b = new byte[m];
		System.arraycopy(bytes, offset, b, nbefore, length);
		bytes = b;
		offset = nbefore;
	}
}
