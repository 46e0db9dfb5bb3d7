package luaj;

/**
 * A list of Lua values: the arguments of a call or its results. Every LuaValue is a Varargs of
 * one value. Positions start at 1; a position past the end reads as nil.
 */
public abstract class Varargs {

	/** The value at position i, or NIL when i is past the end. */
	public abstract LuaValue arg(int i);

	/** The number of values. */
	public abstract int narg();

	/** The first value, or NIL. */
	public abstract LuaValue arg1();

	/** Evaluates a pending tail call; other lists return themselves. */
	public Varargs eval() {
		return this;
	}

	/** Whether this is a pending tail call that eval() completes. */
	public boolean isTailcall() {
		return false;
	}

	public int type(int i) {
		return arg(i).type();
	}

	public boolean isnil(int i) {
		return arg(i).isnil();
	}

	public boolean isfunction(int i) {
		return arg(i).isfunction();
	}

	public boolean isnumber(int i) {
		return arg(i).isnumber();
	}

	public boolean isstring(int i) {
		return arg(i).isstring();
	}

	public boolean istable(int i) {
		return arg(i).istable();
	}

	public boolean isthread(int i) {
		return arg(i).isthread();
	}

	/** Whether a value is given at position i, nil included. */
	public boolean isvalue(int i) {
		return i > 0 && i <= narg();
	}

	public boolean isnoneornil(int i) {
		return i > narg() || arg(i).isnil();
	}

	public boolean toboolean(int i) {
		return arg(i).toboolean();
	}

	public double todouble(int i) {
		return arg(i).todouble();
	}

	public int toint(int i) {
		return arg(i).toint();
	}

	public long tolong(int i) {
		return arg(i).tolong();
	}

	public String tojstring(int i) {
		return arg(i).tojstring();
	}

	public LuaValue optvalue(int i, LuaValue defval) {
		return i > 0 && i <= narg() ? arg(i) : defval;
	}

	public boolean optboolean(int i, boolean defval) {
		return arg(i).optboolean(defval);
	}

	public LuaClosure optclosure(int i, LuaClosure defval) {
		return arg(i).optclosure(defval);
	}

	public double optdouble(int i, double defval) {
		return arg(i).optdouble(defval);
	}

	public LuaFunction optfunction(int i, LuaFunction defval) {
		return arg(i).optfunction(defval);
	}

	public int optint(int i, int defval) {
		return arg(i).optint(defval);
	}

	public LuaLong optinteger(int i, LuaLong defval) {
		return arg(i).optinteger(defval);
	}

	public long optlong(int i, long defval) {
		return arg(i).optlong(defval);
	}

	public LuaNumber optnumber(int i, LuaNumber defval) {
		return arg(i).optnumber(defval);
	}

	public String optjstring(int i, String defval) {
		return arg(i).optjstring(defval);
	}

	public LuaString optstring(int i, LuaString defval) {
		return arg(i).optstring(defval);
	}

	public LuaTable opttable(int i, LuaTable defval) {
		return arg(i).opttable(defval);
	}

	public boolean checkboolean(int i) {
		LuaValue v = arg(i);
		return v.isboolean() ? v.toboolean() : typerror(i, "boolean").toboolean();
	}

	public LuaClosure checkclosure(int i) {
		LuaValue v = arg(i);
		return v.isclosure() ? (LuaClosure) v : (v.isfunction() ? LuaValue.argerror(i, "Lua function expected") : typerror(i, "function")).checkclosure();
	}

	public double checkdouble(int i) {
		return checknumber(i).todouble();
	}

	public LuaFunction checkfunction(int i) {
		LuaValue v = arg(i);
		return v.isfunction() ? (LuaFunction) v : typerror(i, "function").checkfunction();
	}

	public int checkint(int i) {
		return (int) checklong(i);
	}

	public LuaLong checkinteger(int i) {
		return LuaLong.valueOf(checklong(i));
	}

	/** An integer, or a float or string with an exact integer value. */
	public long checklong(int i) {
		LuaNumber n = checknumber(i);
		if (n instanceof LuaLong)
			return ((LuaLong) n).v;
		double d = n.todouble();
		if (!LuaDouble.isLong(d))
			LuaValue.argerror(i, "number has no integer representation");
		return (long) d;
	}

	/** A number, or a string that converts to one. */
	public LuaNumber checknumber(int i) {
		LuaValue n = arg(i).tonumber();
		return n.isnil() ? typerror(i, "number").checknumber() : (LuaNumber) n;
	}

	public String checkjstring(int i) {
		LuaValue v = arg(i);
		return v.isstring() ? v.tojstring() : typerror(i, "string").checkjstring();
	}

	public LuaString checkstring(int i) {
		LuaValue v = arg(i);
		return v.isstring() ? v.strvalue() : typerror(i, "string").checkstring();
	}

	public LuaTable checktable(int i) {
		LuaValue v = arg(i);
		return v.istable() ? (LuaTable) v : typerror(i, "table").checktable();
	}

	public LuaThread checkthread(int i) {
		LuaValue v = arg(i);
		return v.isthread() ? (LuaThread) v : typerror(i, "thread").checkthread();
	}

	/** The value at position i, which must be given (nil is accepted). */
	public LuaValue checkvalue(int i) {
		return i <= narg() ? arg(i) : LuaValue.argerror(i, "value expected");
	}

	public LuaValue checknotnil(int i) {
		LuaValue v = arg(i);
		return v.isnil() ? LuaValue.argerror(i, "value expected") : v;
	}

	/** Raises an argument error for position i unless test holds. */
	public void argcheck(boolean test, int i, String msg) {
		if (!test)
			LuaValue.argerror(i, msg);
	}

	/** Raises "bad argument #i (expected expected, got type)". */
	LuaValue typerror(int i, String expected) {
		return LuaValue.argerror(i, expected + " expected, got " + (i > narg() ? "no value" : arg(i).typename()));
	}

	/** "(a,b,c)" */
	public String tojstring() {
		StringBuilder sb = new StringBuilder("(");
		for (int i = 1, n = narg(); i <= n; i++) {
			if (i > 1)
				sb.append(',');
			sb.append(arg(i).tojstring());
		}
		return sb.append(')').toString();
	}

	public String toString() {
		return tojstring();
	}

	/** The values from position start on; start must be at least 1. */
	public Varargs subargs(final int start) {
		if (start <= 0)
			LuaValue.argerror(1, "start must be > 0");
		int end = narg();
		switch (end - start) {
		case -1:
			return LuaValue.NONE;
		case 0:
			return arg(start);
		case 1:
			return new PairVarargs(arg(start), arg(end));
		}
		return end < start ? LuaValue.NONE : new SubVarargs(this, start, end);
	}

	/** Copies the values into dest from offset on, length of them. */
	public void copyto(LuaValue[] dest, int offset, int length) {
		for (int i = 0; i < length; ++i)
			dest[offset + i] = arg(i + 1);
	}

	/** A list that shares no array with the stack of a running function. */
	public Varargs dealias() {
		int n = narg();
		switch (n) {
		case 0:
			return LuaValue.NONE;
		case 1:
			return arg1();
		case 2:
			return new PairVarargs(arg1(), arg(2));
		default:
			LuaValue[] v = new LuaValue[n];
			copyto(v, 0, n);
			return new ArrayVarargs(v, LuaValue.NONE);
		}
	}

	/** Two values, or a value followed by a list. */
	static final class PairVarargs extends Varargs {
		private final LuaValue v1;
		private final Varargs v2;

		PairVarargs(LuaValue v1, Varargs v2) {
			this.v1 = v1;
			this.v2 = v2;
		}

		public LuaValue arg(int i) {
			return i == 1 ? v1 : v2.arg(i - 1);
		}

		public int narg() {
			return 1 + v2.narg();
		}

		public LuaValue arg1() {
			return v1;
		}

		public Varargs subargs(int start) {
			if (start == 1)
				return this;
			if (start == 2)
				return v2;
			if (start > 2)
				return v2.subargs(start - 1);
			return LuaValue.argerror(1, "start must be > 0");
		}
	}

	/** An array of values followed by a list. */
	static final class ArrayVarargs extends Varargs {
		private final LuaValue[] v;
		private final Varargs r;

		ArrayVarargs(LuaValue[] v, Varargs r) {
			this.v = v;
			this.r = r;
		}

		public LuaValue arg(int i) {
			return i < 1 ? LuaValue.NIL : i <= v.length ? v[i - 1] : r.arg(i - v.length);
		}

		public int narg() {
			return v.length + r.narg();
		}

		public LuaValue arg1() {
			return v.length > 0 ? v[0] : r.arg1();
		}

		public Varargs subargs(int start) {
			if (start <= 0)
				LuaValue.argerror(1, "start must be > 0");
			if (start == 1)
				return this;
			if (start > v.length)
				return r.subargs(start - v.length);
			return LuaValue.varargsOf(v, start - 1, v.length - (start - 1), r);
		}

		public void copyto(LuaValue[] dest, int offset, int length) {
			int n = Math.min(v.length, length);
			System.arraycopy(v, 0, dest, offset, n);
			r.copyto(dest, offset + n, length - n);
		}
	}

	/** A part of an array of values followed by a list. */
	static final class ArrayPartVarargs extends Varargs {
		private final int offset;
		private final LuaValue[] v;
		private final int length;
		private final Varargs more;

		ArrayPartVarargs(LuaValue[] v, int offset, int length, Varargs more) {
			this.v = v;
			this.offset = offset;
			this.length = length;
			this.more = more;
		}

		public LuaValue arg(final int i) {
			return i < 1 ? LuaValue.NIL : i <= length ? v[offset + i - 1] : more.arg(i - length);
		}

		public int narg() {
			return length + more.narg();
		}

		public LuaValue arg1() {
			return length > 0 ? v[offset] : more.arg1();
		}

		public Varargs subargs(int start) {
			if (start <= 0)
				LuaValue.argerror(1, "start must be > 0");
			if (start == 1)
				return this;
			if (start > length)
				return more.subargs(start - length);
			return LuaValue.varargsOf(v, offset + start - 1, length - (start - 1), more);
		}

		public void copyto(LuaValue[] dest, int offset, int length) {
			int n = Math.min(this.length, length);
			System.arraycopy(this.v, this.offset, dest, offset, n);
			more.copyto(dest, offset + n, length - n);
		}
	}

	/** The values start to end of another list. */
	static final class SubVarargs extends Varargs {
		private final Varargs v;
		private final int start;
		private final int end;

		SubVarargs(Varargs varargs, int start, int end) {
			this.v = varargs;
			this.start = start;
			this.end = end;
		}

		public LuaValue arg(int i) {
			i += start - 1;
			return i >= start && i <= end ? v.arg(i) : LuaValue.NIL;
		}

		public LuaValue arg1() {
			return v.arg(start);
		}

		public int narg() {
			return end + 1 - start;
		}

		public Varargs subargs(final int start) {
			if (start == 1)
				return this;
			final int newstart = this.start + start - 1;
			if (start > 0) {
				if (newstart > this.end)
					return LuaValue.NONE;
				if (newstart == this.end)
					return v.arg(this.end);
				if (newstart == this.end - 1)
					return new PairVarargs(v.arg(this.end - 1), v.arg(this.end));
				return new SubVarargs(v, newstart, this.end);
			}
			return new SubVarargs(v, newstart, this.end);
		}
	}
}
