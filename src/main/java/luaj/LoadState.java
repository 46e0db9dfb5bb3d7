package luaj;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a binary chunk in the layout of Lua 5.3, as {@link DumpState} writes it, back into a
 * {@link Prototype}. The byte order is the one in which the header's test integer reads right.
 * A chunk that doesn't fit the layout raises a LuaError "name: bad binary format (why)", the
 * name as {@link Prototype#chunkid} shows it, or "binary string" for a name that is the chunk.
 */
public class LoadState {

	/** The first bytes of every binary chunk: ESC "Lua". */
	public static final byte[] LUA_SIGNATURE = { 0x1b, 'L', 'u', 'a' };

	static final int LUAC_VERSION = 0x53;
	static final int LUAC_FORMAT = 0;
	static final byte[] LUAC_DATA = { 0x19, (byte) 0x93, '\r', '\n', 0x1a, '\n' };
	static final long LUAC_INT = 0x5678;
	static final double LUAC_NUM = 370.5;

	/** The type tags of constants. */
	static final int LUA_TNUMFLT = LuaValue.TNUMBER;
	static final int LUA_TNUMINT = LuaValue.TNUMBER | 0x10;
	static final int LUA_TSHRSTR = LuaValue.TSTRING;
	static final int LUA_TLNGSTR = LuaValue.TSTRING | 0x10;
	/** The longest string that is tagged short. */
	static final int LUAI_MAXSHORTLEN = 40;

	private static final LuaString SOURCE_STRIPPED = LuaString.valueOf("=?");

	/** The loader that {@link Globals} uses by default. */
	public static final Globals.Undumper instance = new Globals.Undumper() {
		public Prototype undump(InputStream stream, String chunkname) throws IOException {
			return new LoadState(stream, chunkname).load();
		}
	};

	private final DataInputStream is;
	private final String name;
	private final byte[] buf = new byte[8];
	private boolean bigEndian;

	private LoadState(InputStream stream, String chunkname) {
		this.is = new DataInputStream(stream);
		this.name = chunkname.startsWith("\u001b") ? "binary string" : Prototype.chunkid(chunkname);
	}

	private Prototype load() throws IOException {
		checkLiteral(LUA_SIGNATURE, "not a binary chunk");
		if (loadByte() != LUAC_VERSION)
			error("version mismatch");
		if (loadByte() != LUAC_FORMAT)
			error("format mismatch");
		checkLiteral(LUAC_DATA, "corrupted chunk");
		checkSize(4, "int");
		checkSize(8, "size_t");
		checkSize(4, "Instruction");
		checkSize(8, "lua_Integer");
		checkSize(8, "lua_Number");
		long x = loadValue(8);
		if (x != LUAC_INT) {
			bigEndian = true;
			if (Long.reverseBytes(x) != LUAC_INT)
				error("integer format mismatch");
		}
		if (Double.longBitsToDouble(loadValue(8)) != LUAC_NUM)
			error("float format mismatch");
		loadByte(); // number of upvalues of the main function
		return loadFunction(SOURCE_STRIPPED);
	}

	private void error(String why) {
		throw new LuaError(name + ": bad binary format (" + why + ")", 0);
	}

	private void checkLiteral(byte[] s, String why) throws IOException {
		for (byte b : s)
			if (loadByte() != (b & 0xff))
				error(why);
	}

	private void checkSize(int size, String tname) throws IOException {
		if (loadByte() != size)
			error(tname + " size mismatch");
	}

	private void loadBlock(byte[] b, int n) throws IOException {
		try {
			is.readFully(b, 0, n);
		} catch (EOFException e) {
			error("truncated chunk");
		}
	}

	private int loadByte() throws IOException {
		loadBlock(buf, 1);
		return buf[0] & 0xff;
	}

	/** n bytes in the chunk's order. */
	private long loadValue(int n) throws IOException {
		loadBlock(buf, n);
		long x = 0;
		for (int i = 0; i < n; i++)
			x = x << 8 | (buf[bigEndian ? i : n - 1 - i] & 0xff);
		return x;
	}

	private int loadInt() throws IOException {
		return (int) loadValue(4);
	}

	/** A count of items, which must not be negative. */
	private int loadCount() throws IOException {
		int n = loadInt();
		if (n < 0)
			error("corrupted chunk");
		return n;
	}

	/** A string, or null for the NULL string. */
	private LuaString loadString() throws IOException {
		long size = loadByte();
		if (size == 0xFF)
			size = loadValue(8);
		if (size == 0)
			return null;
		if (size < 0 || size > Integer.MAX_VALUE)
			error("corrupted chunk");
		byte[] b = new byte[(int) size - 1];
		loadBlock(b, b.length);
		return LuaString.valueUsing(b);
	}

	private Prototype loadFunction(LuaString psource) throws IOException {
		Prototype f = new Prototype();
		f.source = loadString();
		if (f.source == null)
			f.source = psource;
		f.linedefined = loadInt();
		f.lastlinedefined = loadInt();
		f.numparams = loadByte();
		f.is_vararg = loadByte();
		f.maxstacksize = loadByte();
		f.code = new int[loadCount()];
		for (int i = 0; i < f.code.length; i++)
			f.code[i] = loadInt();
		loadConstants(f);
		f.upvalues = new Upvaldesc[loadCount()];
		for (int i = 0; i < f.upvalues.length; i++) {
			boolean instack = loadByte() != 0;
			f.upvalues[i] = new Upvaldesc(null, instack, loadByte());
		}
		f.p = new Prototype[loadCount()];
		for (int i = 0; i < f.p.length; i++)
			f.p[i] = loadFunction(f.source);
		loadDebug(f);
		return f;
	}

	private void loadConstants(Prototype f) throws IOException {
		LuaValue[] k = new LuaValue[loadCount()];
		for (int i = 0; i < k.length; i++) {
			int t = loadByte();
			switch (t) {
			case LuaValue.TNIL:
				k[i] = LuaValue.NIL;
				break;
			case LuaValue.TBOOLEAN:
				k[i] = loadByte() != 0 ? LuaValue.TRUE : LuaValue.FALSE;
				break;
			case LUA_TNUMFLT:
				k[i] = LuaDouble.valueOf(Double.longBitsToDouble(loadValue(8)));
				break;
			case LUA_TNUMINT:
				k[i] = LuaLong.valueOf(loadValue(8));
				break;
			case LUA_TSHRSTR:
			case LUA_TLNGSTR:
				LuaString s = loadString();
				k[i] = s != null ? s : LuaValue.EMPTYSTRING;
				break;
			default:
				error("corrupted chunk");
			}
		}
		f.k = k;
	}

	private void loadDebug(Prototype f) throws IOException {
		int[] lineinfo = new int[loadCount()];
		for (int i = 0; i < lineinfo.length; i++)
			lineinfo[i] = loadInt();
		f.lineinfo = lineinfo;
		LocVars[] locvars = new LocVars[loadCount()];
		for (int i = 0; i < locvars.length; i++) {
			LuaString varname = loadString();
			int startpc = loadInt();
			locvars[i] = new LocVars(varname, startpc, loadInt());
		}
		f.locvars = locvars;
		int n = loadCount();
		for (int i = 0; i < n; i++) {
			LuaString upname = loadString();
			if (i < f.upvalues.length)
				f.upvalues[i].name = upname;
		}
	}
}
