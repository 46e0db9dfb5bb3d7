package luaj;

/** A 64-bit integer number. */
public final class LuaLong extends LuaNumber {

	/** The value. */
	public final long v;

	public static LuaLong valueOf(int i) {
		return new LuaLong(i);
	}

	public static LuaLong valueOf(long l) {
		return new LuaLong(l);
	}

	LuaLong(long v) {
		this.v = v;
	}

	public boolean isint() {
		return v == (int) v;
	}

	public boolean islong() {
		return true;
	}

	public double todouble() {
		return v;
	}

	public int toint() {
		return (int) v;
	}

	public long tolong() {
		return v;
	}

	public String tojstring() {
		return Long.toString(v);
	}

	public int hashCode() {
		return Long.hashCode(v);
	}

	public boolean equals(Object o) {
		return o instanceof LuaLong && ((LuaLong) o).v == v;
	}

	public boolean raweq(LuaValue val) {
		return val instanceof LuaLong ? ((LuaLong) val).v == v
				: val instanceof LuaDouble && LuaNumber.compare(v, ((LuaDouble) val).v) == 0;
	}

	public long checklong() {
		return v;
	}

	public LuaLong checkinteger() {
		return this;
	}

	public int optint(int defval) {
		return (int) v;
	}

	public long optlong(long defval) {
		return v;
	}

	public LuaLong optinteger(LuaLong defval) {
		return this;
	}

	public double optdouble(double defval) {
		return v;
	}
}
