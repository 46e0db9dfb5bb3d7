package luaj;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a {@link Prototype} as a binary chunk in the layout of Lua 5.3 (what string.dump
 * returns and {@link LoadState} reads back): a header, the number of upvalues of the main
 * function, then the function with its nested ones. Multi-byte values are little-endian unless
 * bigEndian is set.
 */
public class DumpState {

	private final OutputStream w;
	private final boolean strip;
	private final boolean bigEndian;

	private DumpState(OutputStream w, boolean strip, boolean bigEndian) {
		this.w = w;
		this.strip = strip;
		this.bigEndian = bigEndian;
	}

	/** Writes f to w, without debug information when strip is set; returns 0. */
	public static int dump(Prototype f, OutputStream w, boolean strip, boolean bigEndian) throws IOException {
		DumpState d = new DumpState(w, strip, bigEndian);
		d.dumpHeader();
		w.write(f.upvalues.length);
		d.dumpFunction(f, null);
		w.flush();
		return 0;
	}

	private void dumpHeader() throws IOException {
		w.write(LoadState.LUA_SIGNATURE);
		w.write(LoadState.LUAC_VERSION);
		w.write(LoadState.LUAC_FORMAT);
		w.write(LoadState.LUAC_DATA);
		w.write(4); // int
		w.write(8); // size_t
		w.write(4); // Instruction
		w.write(8); // lua_Integer
		w.write(8); // lua_Number
		dumpValue(LoadState.LUAC_INT, 8);
		dumpValue(Double.doubleToLongBits(LoadState.LUAC_NUM), 8);
	}

	/** The n low bytes of x in the chosen order. */
	private void dumpValue(long x, int n) throws IOException {
		for (int i = 0; i < n; i++)
			w.write((int) (x >>> 8 * (bigEndian ? n - 1 - i : i)));
	}

	private void dumpInt(int x) throws IOException {
		dumpValue(x, 4);
	}

	private void dumpString(LuaString s) throws IOException {
		if (s == null) {
			w.write(0);
			return;
		}
		int size = s.m_length + 1;
		if (size < 0xFF) {
			w.write(size);
		} else {
			w.write(0xFF);
			dumpValue(size, 8);
		}
		w.write(s.m_bytes, s.m_offset, s.m_length);
	}

	private void dumpFunction(Prototype f, LuaString psource) throws IOException {
		dumpString(strip || f.source == null || psource != null && f.source.raweq(psource) ? null : f.source);
		dumpInt(f.linedefined);
		dumpInt(f.lastlinedefined);
		w.write(f.numparams);
		w.write(f.is_vararg);
		w.write(f.maxstacksize);
		dumpInt(f.code.length);
		for (int i : f.code)
			dumpInt(i);
		dumpConstants(f);
		dumpInt(f.upvalues.length);
		for (Upvaldesc u : f.upvalues) {
			w.write(u.instack ? 1 : 0);
			w.write(u.idx);
		}
		dumpInt(f.p.length);
		for (Prototype p : f.p)
			dumpFunction(p, f.source);
		dumpDebug(f);
	}

	private void dumpConstants(Prototype f) throws IOException {
		dumpInt(f.k.length);
		for (LuaValue o : f.k) {
			if (o instanceof LuaLong) {
				w.write(LoadState.LUA_TNUMINT);
				dumpValue(((LuaLong) o).v, 8);
			} else if (o instanceof LuaDouble) {
				w.write(LoadState.LUA_TNUMFLT);
				dumpValue(Double.doubleToLongBits(((LuaDouble) o).v), 8);
			} else if (o instanceof LuaString) {
				LuaString s = (LuaString) o;
				w.write(s.m_length <= LoadState.LUAI_MAXSHORTLEN ? LoadState.LUA_TSHRSTR : LoadState.LUA_TLNGSTR);
				dumpString(s);
			} else if (o instanceof LuaBoolean) {
				w.write(LuaValue.TBOOLEAN);
				w.write(((LuaBoolean) o).v ? 1 : 0);
			} else if (o.isnil()) {
				w.write(LuaValue.TNIL);
			} else {
				throw new IllegalArgumentException("bad type for constant: " + o.typename());
			}
		}
	}

	private void dumpDebug(Prototype f) throws IOException {
		dumpInt(strip ? 0 : f.lineinfo.length);
		if (!strip)
			for (int line : f.lineinfo)
				dumpInt(line);
		dumpInt(strip ? 0 : f.locvars.length);
		if (!strip)
			for (LocVars v : f.locvars) {
				dumpString(v.varname);
				dumpInt(v.startpc);
				dumpInt(v.endpc);
			}
		dumpInt(strip ? 0 : f.upvalues.length);
		if (!strip)
			for (Upvaldesc u : f.upvalues)
				dumpString(u.name);
	}
}
