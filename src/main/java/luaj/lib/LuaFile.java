package luaj.lib;

import java.io.IOException;

import luaj.LuaString;
import luaj.LuaValue;

/**
 * A file of the io library, a userdata whose metatable (set by {@link IoLib}) holds the file
 * methods. Subclasses do the reading and writing.
 */
public abstract class LuaFile extends LuaValue {

	/** The metatable of all files. */
	static LuaValue metatable;

	public abstract void write(LuaString string) throws IOException;

	public abstract void flush() throws IOException;

	/** Whether this is one of the standard streams, which close() leaves open. */
	public abstract boolean isstdfile();

	public abstract void close() throws IOException;

	public abstract boolean isclosed();

	/** Moves to offset from "set", "cur" or "end"; returns the new position. */
	public abstract int seek(String option, int offset) throws IOException;

	/** Sets the buffering: "no" writes through at once. */
	public abstract void setvbuf(String mode, int size);

	/** The bytes left to read, -1 when unknown. */
	public abstract int remaining() throws IOException;

	/** The next byte without reading it, -1 at the end. */
	public abstract int peek() throws IOException;

	/** The next byte, -1 at the end. */
	public abstract int read() throws IOException;

	/** Reads up to length bytes into bytes from offset; the number read, -1 at the end. */
	public abstract int read(byte[] bytes, int offset, int length) throws IOException;

	public int type() {
		return TUSERDATA;
	}

	public String typename() {
		return "userdata";
	}

	public LuaValue getmetatable() {
		return metatable;
	}

	public String tojstring() {
		return isclosed() ? "file (closed)" : "file (0x" + Integer.toHexString(hashCode()) + ")";
	}

	public LuaValue tostring() {
		return valueOf(tojstring());
	}
}
