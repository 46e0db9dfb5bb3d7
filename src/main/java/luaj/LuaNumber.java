package luaj;

/** A number: an integer ({@link LuaLong}) or a float ({@link LuaDouble}). */
public abstract class LuaNumber extends LuaValue {

	public int type() {
		return TNUMBER;
	}

	public String typename() {
		return "number";
	}

	public abstract long tolong();

	public abstract double todouble();

	public boolean isnumber() {
		return true;
	}

	public boolean isstring() {
		return true;
	}

	public LuaValue tonumber() {
		return this;
	}

	public LuaNumber checknumber() {
		return this;
	}

	public LuaNumber optnumber(LuaNumber defval) {
		return this;
	}

	public String checkjstring() {
		return tojstring();
	}

	public String optjstring(String defval) {
		return tojstring();
	}

	public LuaString checkstring() {
		return strvalue();
	}

	public LuaString optstring(LuaString defval) {
		return strvalue();
	}

	public LuaString strvalue() {
		return LuaString.valueOf(tojstring());
	}

	public LuaValue tostring() {
		return strvalue();
	}

	/** Whether the number (or string) n has an exact integer value. */
	static boolean hasLong(LuaValue n) {
		return n instanceof LuaLong || n instanceof LuaDouble && LuaDouble.isLong(((LuaDouble) n).v);
	}

	/**
	 * The operator op (an opcode of {@link Lua}) on two numbers. Integers stay integers except for
	 * / and ^; the bitwise operators take numbers with exact integer values.
	 */
	static LuaValue arith(int op, LuaNumber a, LuaNumber b) {
		if (a instanceof LuaLong && b instanceof LuaLong) {
			long x = ((LuaLong) a).v, y = ((LuaLong) b).v;
			switch (op) {
			case Lua.OP_ADD:
				return LuaLong.valueOf(x + y);
			case Lua.OP_SUB:
				return LuaLong.valueOf(x - y);
			case Lua.OP_MUL:
				return LuaLong.valueOf(x * y);
			case Lua.OP_IDIV:
				if (y == 0)
					error("attempt to divide by zero");
				return LuaLong.valueOf(Math.floorDiv(x, y));
			case Lua.OP_MOD:
				if (y == 0)
					error("attempt to perform 'n%0'");
				return LuaLong.valueOf(Math.floorMod(x, y));
			case Lua.OP_UNM:
				return LuaLong.valueOf(-x);
			}
		}
		switch (op) {
		case Lua.OP_BAND:
			return LuaLong.valueOf(a.tolong() & b.tolong());
		case Lua.OP_BOR:
			return LuaLong.valueOf(a.tolong() | b.tolong());
		case Lua.OP_BXOR:
			return LuaLong.valueOf(a.tolong() ^ b.tolong());
		case Lua.OP_SHL:
			return LuaLong.valueOf(shiftleft(a.tolong(), b.tolong()));
		case Lua.OP_SHR:
			return LuaLong.valueOf(shiftleft(a.tolong(), -b.tolong()));
		case Lua.OP_BNOT:
			return LuaLong.valueOf(~a.tolong());
		}
		double x = a.todouble(), y = b.todouble();
		switch (op) {
		case Lua.OP_ADD:
			return LuaDouble.valueOf(x + y);
		case Lua.OP_SUB:
			return LuaDouble.valueOf(x - y);
		case Lua.OP_MUL:
			return LuaDouble.valueOf(x * y);
		case Lua.OP_DIV:
			return LuaDouble.valueOf(x / y);
		case Lua.OP_IDIV:
			return LuaDouble.valueOf(Math.floor(x / y));
		case Lua.OP_MOD: {
			double m = x % y;
			if (m * y < 0)
				m += y;
			return LuaDouble.valueOf(m);
		}
		case Lua.OP_POW:
			return LuaDouble.valueOf(x == 1 || x == -1 && Double.isInfinite(y) ? 1 : Math.pow(x, y)); // as C's pow
		case Lua.OP_UNM:
			return LuaDouble.valueOf(-x);
		}
		throw new IllegalArgumentException("not an arithmetic opcode: " + op);
	}

	/** x shifted left by n bits, right (logically) for a negative n; 64 bits or more give 0. */
	static long shiftleft(long x, long n) {
		if (n < 0)
			return n <= -64 ? 0 : x >>> -n;
		return n >= 64 ? 0 : x << n;
	}

	/**
	 * The order of two numbers by their exact values: negative, zero or positive; 2 when they are
	 * unordered (a NaN is involved).
	 */
	static int compare(LuaNumber a, LuaNumber b) {
		if (a instanceof LuaLong) {
			long x = ((LuaLong) a).v;
			return b instanceof LuaLong ? Long.compare(x, ((LuaLong) b).v) : compare(x, b.todouble());
		}
		double x = a.todouble();
		if (b instanceof LuaLong) {
			int c = compare(((LuaLong) b).v, x);
			return c == 2 ? 2 : -c;
		}
		double y = b.todouble();
		return x < y ? -1 : x > y ? 1 : x == y ? 0 : 2;
	}

	/** The order of an integer and a float by their exact values; 2 for NaN. */
	static int compare(long i, double f) {
		if (Double.isNaN(f))
			return 2;
		if (f >= 0x1p63)
			return -1;
		if (f < -0x1p63)
			return 1;
		double fl = Math.floor(f);
		long fi = (long) fl;
		return i < fi ? -1 : i > fi ? 1 : f > fl ? -1 : 0;
	}
}
