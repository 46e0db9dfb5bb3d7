package luaj;

/**
 * Base class of every Lua value. The kinds are nil ({@link LuaNil}), booleans, numbers (the
 * 64-bit integers of {@link LuaLong} and the floats of {@link LuaDouble}), strings, tables,
 * functions and threads. Operators follow Lua 5.3: they work on numbers, coerce strings to
 * numbers where arithmetic needs it, and fall back to the metamethods of the operands.
 */
public abstract class LuaValue extends Varargs {

	public static final int TINT = -2;
	public static final int TNONE = -1;
	public static final int TNIL = 0;
	public static final int TBOOLEAN = 1;
	public static final int TLIGHTUSERDATA = 2;
	public static final int TNUMBER = 3;
	public static final int TSTRING = 4;
	public static final int TTABLE = 5;
	public static final int TFUNCTION = 6;
	public static final int TUSERDATA = 7;
	public static final int TTHREAD = 8;

	public static final String[] TYPE_NAMES = {
		"nil", "boolean", "lightuserdata", "number", "string", "table", "function", "userdata", "thread",
	};

	/** how many times __index and __newindex chains are followed before giving up */
	private static final int MAXTAGLOOP = 2000;

	public static final LuaValue NIL = new LuaNil();
	public static final LuaBoolean TRUE = new LuaBoolean(true);
	public static final LuaBoolean FALSE = new LuaBoolean(false);
	public static final LuaValue NONE = new LuaNil.None();
	public static final LuaNumber ZERO = LuaLong.valueOf(0);
	public static final LuaNumber ONE = LuaLong.valueOf(1);
	public static final LuaNumber MINUSONE = LuaLong.valueOf(-1);
	public static final LuaValue[] NOVALS = {};
	public static final LuaString EMPTYSTRING = LuaString.valueOf("");

	public static final LuaString INDEX = LuaString.valueOf("__index");
	public static final LuaString NEWINDEX = LuaString.valueOf("__newindex");
	public static final LuaString CALL = LuaString.valueOf("__call");
	public static final LuaString MODE = LuaString.valueOf("__mode");
	public static final LuaString METATABLE = LuaString.valueOf("__metatable");
	public static final LuaString ADD = LuaString.valueOf("__add");
	public static final LuaString SUB = LuaString.valueOf("__sub");
	public static final LuaString MUL = LuaString.valueOf("__mul");
	public static final LuaString DIV = LuaString.valueOf("__div");
	public static final LuaString MOD = LuaString.valueOf("__mod");
	public static final LuaString POW = LuaString.valueOf("__pow");
	public static final LuaString IDIV = LuaString.valueOf("__idiv");
	public static final LuaString BAND = LuaString.valueOf("__band");
	public static final LuaString BOR = LuaString.valueOf("__bor");
	public static final LuaString BXOR = LuaString.valueOf("__bxor");
	public static final LuaString SHL = LuaString.valueOf("__shl");
	public static final LuaString SHR = LuaString.valueOf("__shr");
	public static final LuaString UNM = LuaString.valueOf("__unm");
	public static final LuaString BNOT = LuaString.valueOf("__bnot");
	public static final LuaString LEN = LuaString.valueOf("__len");
	public static final LuaString EQ = LuaString.valueOf("__eq");
	public static final LuaString LT = LuaString.valueOf("__lt");
	public static final LuaString LE = LuaString.valueOf("__le");
	public static final LuaString CONCAT = LuaString.valueOf("__concat");
	public static final LuaString TOSTRING = LuaString.valueOf("__tostring");
	public static final LuaString NAME = LuaString.valueOf("__name");

	/** The metamethod key of each arithmetic and bitwise opcode of {@link Lua}. */
	private static final LuaString[] EVENTS = new LuaString[Lua.NUM_OPCODES];
	static {
		EVENTS[Lua.OP_ADD] = ADD;
		EVENTS[Lua.OP_SUB] = SUB;
		EVENTS[Lua.OP_MUL] = MUL;
		EVENTS[Lua.OP_DIV] = DIV;
		EVENTS[Lua.OP_MOD] = MOD;
		EVENTS[Lua.OP_POW] = POW;
		EVENTS[Lua.OP_UNM] = UNM;
		EVENTS[Lua.OP_IDIV] = IDIV;
		EVENTS[Lua.OP_BAND] = BAND;
		EVENTS[Lua.OP_BOR] = BOR;
		EVENTS[Lua.OP_BXOR] = BXOR;
		EVENTS[Lua.OP_SHL] = SHL;
		EVENTS[Lua.OP_SHR] = SHR;
		EVENTS[Lua.OP_BNOT] = BNOT;
	}

	// ---- type ----

	/** One of the T constants. */
	public abstract int type();

	public abstract String typename();

	public boolean isboolean() {
		return false;
	}

	public boolean isclosure() {
		return false;
	}

	public boolean isfunction() {
		return false;
	}

	/** Whether this is a number, or a string that converts to one, with a value that fits an int. */
	public boolean isint() {
		return false;
	}

	/** Whether this is a number, or a string that converts to one, with a value that fits a long. */
	public boolean islong() {
		return false;
	}

	public boolean isnil() {
		return false;
	}

	/** Whether this is a number or a string that converts to one. */
	public boolean isnumber() {
		return false;
	}

	/** Whether this is a string or a number. */
	public boolean isstring() {
		return false;
	}

	public boolean istable() {
		return false;
	}

	public boolean isthread() {
		return false;
	}

	// ---- conversions ----

	/** false for nil and false, true for every other value. */
	public boolean toboolean() {
		return true;
	}

	public double todouble() {
		return 0;
	}

	public float tofloat() {
		return (float) todouble();
	}

	public int toint() {
		return 0;
	}

	public long tolong() {
		return 0;
	}

	/** This value as a number: numbers themselves, strings that convert, else NIL. */
	public LuaValue tonumber() {
		return NIL;
	}

	/** The Java string form: strings and numbers as Lua writes them, others as "type: 0x...". */
	public String tojstring() {
		return typename() + ": 0x" + Integer.toHexString(hashCode());
	}

	public String toString() {
		return tojstring();
	}

	/**
	 * The string form as Lua's tostring gives it: the result of __tostring when the metatable has
	 * one (which must be a string), the "__name: 0x..." form when it has a string __name, else the
	 * plain form.
	 */
	public LuaValue tostring() {
		LuaValue tm = metatag(TOSTRING);
		if (!tm.isnil()) {
			LuaValue s = tm.call(this);
			if (!s.isstring())
				error("'__tostring' must return a string");
			return s;
		}
		LuaValue name = metatag(NAME);
		if (name instanceof LuaString)
			return valueOf(name.tojstring() + ": 0x" + Integer.toHexString(hashCode()));
		return valueOf(tojstring());
	}

	/** Strings and numbers as a LuaString; any other value raises an error. */
	public LuaString strvalue() {
		return typerror("string").strvalue();
	}

	// ---- opt: nil gives the default ----

	public boolean optboolean(boolean defval) {
		return checkboolean();
	}

	public LuaClosure optclosure(LuaClosure defval) {
		return checkclosure();
	}

	public double optdouble(double defval) {
		return checkdouble();
	}

	public LuaFunction optfunction(LuaFunction defval) {
		return checkfunction();
	}

	public int optint(int defval) {
		return checkint();
	}

	public LuaLong optinteger(LuaLong defval) {
		return checkinteger();
	}

	public long optlong(long defval) {
		return checklong();
	}

	public LuaNumber optnumber(LuaNumber defval) {
		return checknumber();
	}

	public String optjstring(String defval) {
		return checkjstring();
	}

	public LuaString optstring(LuaString defval) {
		return checkstring();
	}

	public LuaTable opttable(LuaTable defval) {
		return checktable();
	}

	public LuaValue optvalue(LuaValue defval) {
		return this;
	}

	// ---- check: the value must be of the kind ----

	public boolean checkboolean() {
		return typerror("boolean").toboolean();
	}

	public LuaClosure checkclosure() {
		return typerror("function").checkclosure();
	}

	public double checkdouble() {
		return checknumber().todouble();
	}

	public LuaFunction checkfunction() {
		return typerror("function").checkfunction();
	}

	public int checkint() {
		return (int) checklong();
	}

	public LuaLong checkinteger() {
		return LuaLong.valueOf(checklong());
	}

	/** An integer, or a float or string with an exact integer value. */
	public long checklong() {
		LuaNumber n = checknumber();
		if (n instanceof LuaLong)
			return ((LuaLong) n).v;
		double d = n.todouble();
		if (!LuaDouble.isLong(d))
			error("number has no integer representation");
		return (long) d;
	}

	public LuaNumber checknumber() {
		LuaValue n = tonumber();
		return n.isnil() ? typerror("number").checknumber() : (LuaNumber) n;
	}

	public String checkjstring() {
		return typerror("string").checkjstring();
	}

	public LuaString checkstring() {
		return typerror("string").checkstring();
	}

	public LuaTable checktable() {
		return typerror("table").checktable();
	}

	public LuaThread checkthread() {
		return typerror("thread").checkthread();
	}

	public LuaValue checknotnil() {
		return this;
	}

	// ---- errors ----

	/** Raises a LuaError with the message; never returns. */
	public static LuaValue error(String message) {
		throw new LuaError(message);
	}

	/** Raises "bad argument #iarg (msg)". */
	public static LuaValue argerror(int iarg, String msg) {
		throw new LuaError("bad argument #" + iarg + " (" + msg + ")");
	}

	/** Raises "bad argument #iarg to 'fname' (msg)". */
	public static LuaValue argerror(int iarg, String fname, String msg) {
		throw new LuaError("bad argument #" + iarg + " to '" + fname + "' (" + msg + ")");
	}

	/** Raises "bad argument (msg)". */
	public LuaValue argerror(String msg) {
		throw new LuaError("bad argument (" + msg + ")");
	}

	/** Raises "bad argument (expected expected, got this type)". */
	protected LuaValue typerror(String expected) {
		return argerror(expected + " expected, got " + typename());
	}

	/** The type name for messages: a string __name of the metatable, or the type's own name. */
	String objtypename() {
		LuaValue name = metatag(NAME);
		return name instanceof LuaString ? name.tojstring() : typename();
	}

	// ---- metatables ----

	/** The metatable, or null when there is none. */
	public LuaValue getmetatable() {
		return null;
	}

	/** Sets the metatable; only tables take one here. */
	public LuaValue setmetatable(LuaValue metatable) {
		return error("cannot change the metatable of a " + typename() + " value");
	}

	/** The field tag of the metatable, or NIL. */
	public LuaValue metatag(LuaValue tag) {
		LuaValue mt = getmetatable();
		return mt == null ? NIL : mt.rawget(tag);
	}

	// ---- indexing ----

	public LuaValue get(LuaValue key) {
		return gettable(this, key);
	}

	public LuaValue get(int key) {
		return get(LuaLong.valueOf(key));
	}

	public LuaValue get(String key) {
		return get(valueOf(key));
	}

	public void set(LuaValue key, LuaValue value) {
		settable(this, key, value);
	}

	public void set(int key, LuaValue value) {
		set(LuaLong.valueOf(key), value);
	}

	public void set(int key, String value) {
		set(key, valueOf(value));
	}

	public void set(String key, LuaValue value) {
		set(valueOf(key), value);
	}

	public void set(String key, String value) {
		set(valueOf(key), valueOf(value));
	}

	public void set(String key, int value) {
		set(valueOf(key), valueOf(value));
	}

	public void set(String key, double value) {
		set(valueOf(key), valueOf(value));
	}

	public LuaValue rawget(LuaValue key) {
		return typerror("table");
	}

	public LuaValue rawget(int key) {
		return rawget(LuaLong.valueOf(key));
	}

	public LuaValue rawget(String key) {
		return rawget(valueOf(key));
	}

	public void rawset(LuaValue key, LuaValue value) {
		typerror("table");
	}

	public void rawset(int key, LuaValue value) {
		rawset(LuaLong.valueOf(key), value);
	}

	public void rawset(int key, String value) {
		rawset(key, valueOf(value));
	}

	public void rawset(String key, LuaValue value) {
		rawset(valueOf(key), value);
	}

	public void rawset(String key, int value) {
		rawset(valueOf(key), valueOf(value));
	}

	public void rawset(String key, String value) {
		rawset(valueOf(key), valueOf(value));
	}

	/** Reserves room in a table for narray array items. */
	public void presize(int narray) {
		typerror("table");
	}

	/** The key and value after key in a table, or NIL at the end. */
	public Varargs next(LuaValue key) {
		return typerror("table");
	}

	/** The step of ipairs: the integer key after key and its value, or none once that value is nil. */
	public Varargs inext(LuaValue key) {
		LuaLong i = valueOf(key.checklong() + 1);
		LuaValue v = get(i);
		return v.isnil() ? NONE : varargsOf(i, v);
	}

	/** t[key], following __index through tables and functions as Lua does. */
	protected static LuaValue gettable(LuaValue t, LuaValue key) {
		LuaValue tm;
		int loop = 0;
		do {
			if (t.istable()) {
				LuaValue res = t.rawget(key);
				if (!res.isnil() || (tm = t.metatag(INDEX)).isnil())
					return res;
			} else if ((tm = t.metatag(INDEX)).isnil()) {
				return error("attempt to index a " + t.objtypename() + " value");
			}
			if (tm.isfunction())
				return tm.call(t, key);
			t = tm;
		} while (++loop < MAXTAGLOOP);
		return error("'__index' chain too long; possible loop");
	}

	/** t[key] = value, following __newindex through tables and functions as Lua does. */
	protected static void settable(LuaValue t, LuaValue key, LuaValue value) {
		LuaValue tm;
		int loop = 0;
		do {
			if (t.istable()) {
				if (!t.rawget(key).isnil() || (tm = t.metatag(NEWINDEX)).isnil()) {
					t.rawset(key, value);
					return;
				}
			} else if ((tm = t.metatag(NEWINDEX)).isnil()) {
				error("attempt to index a " + t.objtypename() + " value");
			}
			if (tm.isfunction()) {
				tm.call(t, key, value);
				return;
			}
			t = tm;
		} while (++loop < MAXTAGLOOP);
		error("'__newindex' chain too long; possible loop");
	}

	// ---- calls ----

	public LuaValue call() {
		return callmt().call(this);
	}

	public LuaValue call(LuaValue arg) {
		return callmt().call(this, arg);
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2) {
		return callmt().call(this, arg1, arg2);
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3) {
		return callmt().invoke(varargsOf(this, arg1, varargsOf(arg2, arg3))).arg1();
	}

	public Varargs invoke(Varargs args) {
		return callmt().invoke(varargsOf(this, args));
	}

	public Varargs invoke() {
		return invoke(NONE);
	}

	/**
	 * Runs the call and may hand back a pending tail call instead of its results; tailcall tells
	 * whether the call itself is a tail call.
	 */
	public Varargs onInvoke(Varargs args, boolean tailcall) {
		return invoke(args);
	}

	/** The __call metamethod, or an error when there is none. */
	protected LuaValue callmt() {
		LuaValue tm = metatag(CALL);
		return tm.isnil() ? error("attempt to call a " + objtypename() + " value") : tm;
	}

	// ---- Varargs of one value ----

	public LuaValue arg(int index) {
		return index == 1 ? this : NIL;
	}

	public int narg() {
		return 1;
	}

	public LuaValue arg1() {
		return this;
	}

	// ---- arithmetic and bitwise operators ----

	public LuaValue add(LuaValue rhs) {
		return arith(Lua.OP_ADD, rhs);
	}

	public LuaValue sub(LuaValue rhs) {
		return arith(Lua.OP_SUB, rhs);
	}

	public LuaValue mul(LuaValue rhs) {
		return arith(Lua.OP_MUL, rhs);
	}

	/** Float division. */
	public LuaValue div(LuaValue rhs) {
		return arith(Lua.OP_DIV, rhs);
	}

	/** Floor division. */
	public LuaValue idiv(LuaValue rhs) {
		return arith(Lua.OP_IDIV, rhs);
	}

	public LuaValue mod(LuaValue rhs) {
		return arith(Lua.OP_MOD, rhs);
	}

	public LuaValue pow(LuaValue rhs) {
		return arith(Lua.OP_POW, rhs);
	}

	public LuaValue band(LuaValue rhs) {
		return arith(Lua.OP_BAND, rhs);
	}

	public LuaValue bor(LuaValue rhs) {
		return arith(Lua.OP_BOR, rhs);
	}

	public LuaValue bxor(LuaValue rhs) {
		return arith(Lua.OP_BXOR, rhs);
	}

	public LuaValue shl(LuaValue rhs) {
		return arith(Lua.OP_SHL, rhs);
	}

	public LuaValue shr(LuaValue rhs) {
		return arith(Lua.OP_SHR, rhs);
	}

	/** Unary minus. */
	public LuaValue neg() {
		return arith(Lua.OP_UNM, this);
	}

	/** Bitwise not. */
	public LuaValue bnot() {
		return arith(Lua.OP_BNOT, this);
	}

	/** Logical not. */
	public LuaValue not() {
		return toboolean() ? FALSE : TRUE;
	}

	/**
	 * The operator op (an opcode of {@link Lua}) on this and rhs: on numbers, and strings that
	 * convert to them, it computes; otherwise the metamethod of this, then of rhs, is called.
	 */
	public LuaValue arith(int op, LuaValue rhs) {
		LuaValue a = tonumber(), b = rhs.tonumber();
		boolean bitwise = op >= Lua.OP_BNOT;
		if (!bitwise && !a.isnil() && !(this instanceof LuaNumber && rhs instanceof LuaNumber))
			a = LuaDouble.valueOf(a.todouble()); // a string operand makes the arithmetic float
		if (!a.isnil() && !b.isnil() && (!bitwise || LuaNumber.hasLong(a) && LuaNumber.hasLong(b)))
			return LuaNumber.arith(op, (LuaNumber) a, (LuaNumber) b);
		LuaValue event = EVENTS[op];
		LuaValue tm = metatag(event);
		if (tm.isnil())
			tm = rhs.metatag(event);
		if (!tm.isnil())
			return tm.call(this, rhs);
		if (bitwise && !a.isnil() && !b.isnil())
			return error("number has no integer representation");
		LuaValue culprit = a.isnil() ? this : rhs;
		return error("attempt to perform " + (bitwise ? "bitwise operation on" : "arithmetic on") + " a "
				+ culprit.objtypename() + " value");
	}

	/** The length operator: __len when the metatable has one, else the raw length. */
	public LuaValue len() {
		LuaValue tm = metatag(LEN);
		if (!tm.isnil())
			return tm.call(this);
		return error("attempt to get length of a " + objtypename() + " value");
	}

	/** The length as an int, through the length operator. */
	public int length() {
		return len().toint();
	}

	/** The raw length of a string or table. */
	public int rawlen() {
		return typerror("table or string").toint();
	}

	/** The concatenation operator: strings and numbers join, else __concat is called. */
	public LuaValue concat(LuaValue rhs) {
		if (isstring() && rhs.isstring()) {
			LuaString a = strvalue(), b = rhs.strvalue();
			byte[] c = new byte[a.m_length + b.m_length];
			System.arraycopy(a.m_bytes, a.m_offset, c, 0, a.m_length);
			System.arraycopy(b.m_bytes, b.m_offset, c, a.m_length, b.m_length);
			return LuaString.valueUsing(c);
		}
		LuaValue tm = metatag(CONCAT);
		if (tm.isnil())
			tm = rhs.metatag(CONCAT);
		if (!tm.isnil())
			return tm.call(this, rhs);
		return error("attempt to concatenate a " + (isstring() ? rhs : this).objtypename() + " value");
	}

	// ---- comparisons ----

	/** Primitive equality: numbers by value, strings by content, other values by identity. */
	public boolean raweq(LuaValue val) {
		return this == val;
	}

	/** The equality operator, with __eq for two tables or two values of another kind. */
	public boolean eq_b(LuaValue val) {
		if (raweq(val))
			return true;
		if (type() != val.type() || type() != TTABLE && type() != TUSERDATA)
			return false;
		LuaValue tm = metatag(EQ);
		if (tm.isnil())
			tm = val.metatag(EQ);
		return !tm.isnil() && tm.call(this, val).toboolean();
	}

	public LuaValue eq(LuaValue val) {
		return eq_b(val) ? TRUE : FALSE;
	}

	public boolean neq_b(LuaValue val) {
		return !eq_b(val);
	}

	/** this &lt; rhs: numbers by value, strings by bytes, else __lt. */
	public boolean lt_b(LuaValue rhs) {
		if (this instanceof LuaNumber && rhs instanceof LuaNumber)
			return LuaNumber.compare((LuaNumber) this, (LuaNumber) rhs) < 0;
		if (this instanceof LuaString && rhs instanceof LuaString)
			return ((LuaString) this).strcmp((LuaString) rhs) < 0;
		LuaValue tm = metatag(LT);
		if (tm.isnil())
			tm = rhs.metatag(LT);
		if (tm.isnil())
			compareerror(rhs);
		return tm.call(this, rhs).toboolean();
	}

	/** this &lt;= rhs: numbers by value, strings by bytes, else __le, else not (rhs &lt; this) by __lt. */
	public boolean lteq_b(LuaValue rhs) {
		if (this instanceof LuaNumber && rhs instanceof LuaNumber)
			return LuaNumber.compare((LuaNumber) this, (LuaNumber) rhs) <= 0;
		if (this instanceof LuaString && rhs instanceof LuaString)
			return ((LuaString) this).strcmp((LuaString) rhs) <= 0;
		LuaValue tm = metatag(LE);
		if (tm.isnil())
			tm = rhs.metatag(LE);
		if (!tm.isnil())
			return tm.call(this, rhs).toboolean();
		tm = rhs.metatag(LT);
		if (tm.isnil())
			tm = metatag(LT);
		if (tm.isnil())
			compareerror(rhs);
		return !tm.call(rhs, this).toboolean();
	}

	public LuaValue lt(LuaValue rhs) {
		return lt_b(rhs) ? TRUE : FALSE;
	}

	public LuaValue lteq(LuaValue rhs) {
		return lteq_b(rhs) ? TRUE : FALSE;
	}

	private void compareerror(LuaValue rhs) {
		String a = objtypename(), b = rhs.objtypename();
		error(a.equals(b) ? "attempt to compare two " + a + " values" : "attempt to compare " + a + " with " + b);
	}

	// ---- construction ----

	public static LuaBoolean valueOf(boolean b) {
		return b ? TRUE : FALSE;
	}

	public static LuaLong valueOf(int i) {
		return LuaLong.valueOf(i);
	}

	public static LuaLong valueOf(long l) {
		return LuaLong.valueOf(l);
	}

	public static LuaNumber valueOf(double d) {
		return LuaDouble.valueOf(d);
	}

	public static LuaString valueOf(String s) {
		return LuaString.valueOf(s);
	}

	public static LuaString valueOf(byte[] bytes) {
		return LuaString.valueOf(bytes);
	}

	public static LuaTable tableOf() {
		return new LuaTable();
	}

	public static LuaTable tableOf(int narray, int nhash) {
		return new LuaTable(narray, nhash);
	}

	/** A table of key-value pairs: namedValues holds key1, value1, key2, value2 and so on. */
	public static LuaTable tableOf(LuaValue[] namedValues) {
		return new LuaTable(namedValues, null, null);
	}

	/** A table of the named pairs, then the unnamed values from key 1 on. */
	public static LuaTable tableOf(LuaValue[] namedValues, LuaValue[] unnamedValues) {
		return new LuaTable(namedValues, unnamedValues, null);
	}

	/** A table of the values at keys 1, 2, ... */
	public static LuaTable listOf(LuaValue[] unnamedValues) {
		return new LuaTable(null, unnamedValues, null);
	}

	public static Varargs varargsOf(final LuaValue[] v) {
		switch (v.length) {
		case 0:
			return NONE;
		case 1:
			return v[0];
		case 2:
			return new PairVarargs(v[0], v[1]);
		default:
			return new ArrayVarargs(v, NONE);
		}
	}

	public static Varargs varargsOf(final LuaValue[] v, Varargs r) {
		switch (v.length) {
		case 0:
			return r;
		case 1:
			return r.narg() > 0 ? new PairVarargs(v[0], r) : v[0];
		default:
			return new ArrayVarargs(v, r);
		}
	}

	public static Varargs varargsOf(final LuaValue[] v, final int offset, final int length) {
		switch (length) {
		case 0:
			return NONE;
		case 1:
			return v[offset];
		case 2:
			return new PairVarargs(v[offset], v[offset + 1]);
		default:
			return new ArrayPartVarargs(v, offset, length, NONE);
		}
	}

	public static Varargs varargsOf(final LuaValue[] v, final int offset, final int length, Varargs more) {
		switch (length) {
		case 0:
			return more;
		case 1:
			return more.narg() > 0 ? new PairVarargs(v[offset], more) : v[offset];
		default:
			return new ArrayPartVarargs(v, offset, length, more);
		}
	}

	public static Varargs varargsOf(LuaValue v, Varargs r) {
		switch (r.narg()) {
		case 0:
			return v;
		default:
			return new PairVarargs(v, r);
		}
	}

	public static Varargs varargsOf(LuaValue v1, LuaValue v2, Varargs v3) {
		switch (v3.narg()) {
		case 0:
			return new PairVarargs(v1, v2);
		default:
			return new ArrayVarargs(new LuaValue[] { v1, v2 }, v3);
		}
	}
}
