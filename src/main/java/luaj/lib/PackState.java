package luaj.lib;

/**
 * The reading state of a string.pack format: where the next option starts, the byte order and
 * maximum alignment set so far, and the size, padding and kind of the option last read (see
 * {@link StringLib#optionAt}).
 */
class PackState {
	final String fmt;
	/** The index in fmt of the next option. */
	int position;
	boolean littleEndian = true;
	/** The maximum alignment, set by '!'. */
	byte maxAlign = 1;
	/** The size of the option last read. */
	int size;
	/** The zero bytes that align the option last read. */
	int padding;
	/** The kind of the option last read. */
	byte option;

	PackState(String fmt) {
		this.fmt = fmt;
	}
}
