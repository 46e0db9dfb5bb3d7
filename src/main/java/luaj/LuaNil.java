package luaj;

/** The nil value, and NONE: the empty list of values, which reads as nil. */
public class LuaNil extends LuaValue {

	LuaNil() {
	}

	public int type() {
		return TNIL;
	}

	public String typename() {
		return "nil";
	}

	public String tojstring() {
		return "nil";
	}

	public LuaValue not() {
		return TRUE;
	}

	public boolean toboolean() {
		return false;
	}

	public boolean isnil() {
		return true;
	}

	public boolean equals(Object o) {
		return o instanceof LuaNil;
	}

	public int hashCode() {
		return 0;
	}

	public LuaValue checknotnil() {
		return argerror("value expected");
	}

	public boolean optboolean(boolean defval) {
		return defval;
	}

	public LuaClosure optclosure(LuaClosure defval) {
		return defval;
	}

	public double optdouble(double defval) {
		return defval;
	}

	public LuaFunction optfunction(LuaFunction defval) {
		return defval;
	}

	public int optint(int defval) {
		return defval;
	}

	public LuaLong optinteger(LuaLong defval) {
		return defval;
	}

	public long optlong(long defval) {
		return defval;
	}

	public LuaNumber optnumber(LuaNumber defval) {
		return defval;
	}

	public String optjstring(String defval) {
		return defval;
	}

	public LuaString optstring(LuaString defval) {
		return defval;
	}

	public LuaTable opttable(LuaTable defval) {
		return defval;
	}

	public LuaValue optvalue(LuaValue defval) {
		return defval;
	}

	/** The empty list of values; as a value it is nil. */
	static final class None extends LuaNil {
		public LuaValue arg(int i) {
			return NIL;
		}

		public int narg() {
			return 0;
		}

		public LuaValue arg1() {
			return NIL;
		}

		public String tojstring() {
			return "none";
		}

		public Varargs subargs(final int start) {
			return start > 0 ? this : argerror(1, "start must be > 0");
		}

		public void copyto(LuaValue[] dest, int offset, int length) {
			for (; length > 0; length--)
				dest[offset++] = NIL;
		}
	}
}
