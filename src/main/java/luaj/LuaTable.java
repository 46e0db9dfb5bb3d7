package luaj;

/**
 * A Lua table: an array part for the keys 1 to n and a hash part for every other key. A float
 * key with an integer value is stored as that integer. get and set follow the metatable's
 * __index and __newindex; rawget and rawset don't.
 */
public class LuaTable extends LuaValue {

	private static final LuaValue[] NOVALS = {};

	/** the values of the keys 1 to array.length; null where there is none */
	private LuaValue[] array = NOVALS;
	/** open hash of the other keys; a key whose value is removed stays with a null value */
	private LuaValue[] hashKeys = NOVALS;
	private LuaValue[] hashValues = NOVALS;
	/** slots of the hash part that hold a key */
	private int hashUsed;
	private LuaValue metatable;

	public LuaTable() {
	}

	/** A table with room for narray items and nhash other keys. */
	public LuaTable(int narray, int nhash) {
		presize(narray, nhash);
	}

	/**
	 * A table of the named pairs (key1, value1, key2, value2, ...), then the unnamed values and
	 * lastarg's values from key 1 on; each part may be null.
	 */
	public LuaTable(LuaValue[] named, LuaValue[] unnamed, Varargs lastarg) {
		int nn = named != null ? named.length : 0;
		int nu = unnamed != null ? unnamed.length : 0;
		int nl = lastarg != null ? lastarg.narg() : 0;
		presize(nu + nl, nn / 2);
		for (int i = 0; i < nu; i++)
			rawset(i + 1, unnamed[i]);
		for (int i = 1; i <= nl; i++)
			rawset(nu + i, lastarg.arg(i));
		for (int i = 0; i < nn; i += 2)
			if (!named[i + 1].isnil())
				rawset(named[i], named[i + 1]);
	}

	public int type() {
		return TTABLE;
	}

	public String typename() {
		return "table";
	}

	public boolean istable() {
		return true;
	}

	public LuaTable checktable() {
		return this;
	}

	public LuaTable opttable(LuaTable defval) {
		return this;
	}

	public LuaValue getmetatable() {
		return metatable;
	}

	/** Sets the metatable, nil for none; returns this table. */
	public LuaValue setmetatable(LuaValue metatable) {
		this.metatable = metatable == null || metatable.isnil() ? null : metatable.checktable();
		return this;
	}

	// ---- sizes ----

	public void presize(int narray) {
		if (narray > array.length)
			resizeArray(narray);
	}

	/** Reserves room for narray items and nhash other keys. */
	public void presize(int narray, int nhash) {
		presize(narray);
		if (nhash > 0 && hashKeys.length < nhash * 4 / 3 + 1)
			rehash(nhash);
	}

	/** The size of the array part. */
	public int getArrayLength() {
		return array.length;
	}

	/** The number of slots of the hash part. */
	public int getHashLength() {
		return hashKeys.length;
	}

	/** The number of keys with a value in the hash part. */
	public int getHashEntries() {
		int n = 0;
		for (int i = 0; i < hashKeys.length; i++)
			if (hashValues[i] != null)
				n++;
		return n;
	}

	// ---- access ----

	public LuaValue get(int key) {
		LuaValue v = rawget(key);
		return v.isnil() && metatable != null ? gettable(this, LuaLong.valueOf(key)) : v;
	}

	public LuaValue get(LuaValue key) {
		LuaValue v = rawget(key);
		return v.isnil() && metatable != null ? gettable(this, key) : v;
	}

	/** t[key] as a float. */
	public float tofloat(int key) {
		return get(key).tofloat();
	}

	public LuaValue rawget(int key) {
		if (key > 0 && key <= array.length) {
			LuaValue v = array[key - 1];
			return v != null ? v : NIL;
		}
		return hashget(LuaLong.valueOf(key));
	}

	public LuaValue rawget(LuaValue key) {
		key = normalize(key);
		if (key instanceof LuaLong) {
			long k = ((LuaLong) key).v;
			if (k > 0 && k <= array.length) {
				LuaValue v = array[(int) k - 1];
				return v != null ? v : NIL;
			}
		}
		return hashget(key);
	}

	public void set(int key, LuaValue value) {
		if (metatable == null || !rawget(key).isnil() || metatag(NEWINDEX).isnil())
			rawset(key, value);
		else
			settable(this, LuaLong.valueOf(key), value);
	}

	public void set(LuaValue key, LuaValue value) {
		if (metatable == null || !rawget(key).isnil() || metatag(NEWINDEX).isnil())
			rawset(key, value);
		else
			settable(this, key, value);
	}

	public void rawset(int key, LuaValue value) {
		if (!arrayset(key, value))
			hashset(LuaLong.valueOf(key), value);
	}

	public void rawset(LuaValue key, LuaValue value) {
		if (key.isnil())
			error("table index is nil");
		key = normalize(key);
		if (key instanceof LuaDouble && Double.isNaN(key.todouble()))
			error("table index is NaN");
		if (key instanceof LuaLong) {
			long k = ((LuaLong) key).v;
			if (k == (int) k && arrayset((int) k, value))
				return;
		}
		hashset(key, value);
	}

	/** A float key with an integer value as that integer; other keys as they are. */
	private static LuaValue normalize(LuaValue key) {
		if (key instanceof LuaDouble) {
			double d = key.todouble();
			if (LuaDouble.isLong(d))
				return LuaLong.valueOf((long) d);
		}
		return key;
	}

	/** Stores into the array part when key is in it or just after it; false when it is not. */
	private boolean arrayset(int key, LuaValue value) {
		if (key > 0 && key <= array.length) {
			array[key - 1] = value.isnil() ? null : value;
			return true;
		}
		if (key == array.length + 1 && !value.isnil() && key < (1 << 30)) {
			int n = array.length;
			resizeArray(Math.max(4, n * 2));
			array[key - 1] = value;
			return true;
		}
		return false;
	}

	/** Grows the array part to size, moving the keys it now covers out of the hash part. */
	private void resizeArray(int size) {
		int old = array.length;
		LuaValue[] a = new LuaValue[size];
		System.arraycopy(array, 0, a, 0, old);
		array = a;
		if (hashUsed > 0) {
			for (int k = old + 1; k <= size; k++) {
				int slot = findSlot(LuaLong.valueOf(k));
				if (hashKeys[slot] != null && hashValues[slot] != null) {
					a[k - 1] = hashValues[slot];
					hashValues[slot] = null;
				}
			}
		}
	}

	private int findSlot(LuaValue key) {
		int mask = hashKeys.length - 1;
		int i = (key.hashCode() * 0x9E3779B9 >>> 7) & mask;
		LuaValue k;
		while ((k = hashKeys[i]) != null && !k.equals(key))
			i = (i + 1) & mask;
		return i;
	}

	private LuaValue hashget(LuaValue key) {
		if (hashUsed == 0)
			return NIL;
		int slot = findSlot(key);
		LuaValue v = hashValues[slot];
		return v != null ? v : NIL;
	}

	private void hashset(LuaValue key, LuaValue value) {
		if (hashKeys.length > 0) {
			int slot = findSlot(key);
			if (hashKeys[slot] != null) {
				hashValues[slot] = value.isnil() ? null : value;
				return;
			}
		}
		if (value.isnil())
			return;
		if ((hashUsed + 1) * 4 > hashKeys.length * 3)
			rehash(getHashEntries() + 1);
		int slot = findSlot(key);
		hashKeys[slot] = key;
		hashValues[slot] = value;
		hashUsed++;
	}

	/** Rebuilds the hash part with room for n keys, dropping the keys without a value. */
	private void rehash(int n) {
		int size = 4;
		while (size * 3 < n * 4 + 4)
			size <<= 1;
		LuaValue[] oldKeys = hashKeys, oldValues = hashValues;
		hashKeys = new LuaValue[size];
		hashValues = new LuaValue[size];
		hashUsed = 0;
		for (int i = 0; i < oldKeys.length; i++) {
			if (oldValues[i] != null) {
				int slot = findSlot(oldKeys[i]);
				hashKeys[slot] = oldKeys[i];
				hashValues[slot] = oldValues[i];
				hashUsed++;
			}
		}
	}

	// ---- length ----

	public LuaValue len() {
		LuaValue tm = metatag(LEN);
		return tm.isnil() ? LuaLong.valueOf(rawlen()) : tm.call(this);
	}

	public int length() {
		return metatable == null ? rawlen() : len().toint();
	}

	/** A border: n with t[n] not nil and t[n+1] nil, or 0 when t[1] is nil. */
	public int rawlen() {
		int n = array.length;
		if (n > 0 && array[n - 1] == null) {
			int i = 0, j = n;
			while (j - i > 1) {
				int m = (i + j) >>> 1;
				if (array[m - 1] == null)
					j = m;
				else
					i = m;
			}
			return i;
		}
		if (hashUsed == 0 || hashget(LuaLong.valueOf(n + 1L)).isnil())
			return n;
		long i = n + 1L, j = i * 2;
		while (!hashget(LuaLong.valueOf(j)).isnil()) {
			i = j;
			if (j > Integer.MAX_VALUE / 2)
				break;
			j *= 2;
		}
		while (j - i > 1) {
			long m = (i + j) >>> 1;
			if (hashget(LuaLong.valueOf(m)).isnil())
				j = m;
			else
				i = m;
		}
		return (int) i;
	}

	// ---- traversal ----

	/** The key and value after key, from the array part on; NIL after the last one. */
	public Varargs next(LuaValue key) {
		int i = 0;
		if (!key.isnil()) {
			key = normalize(key);
			i = -1;
			if (key instanceof LuaLong) {
				long k = ((LuaLong) key).v;
				if (k > 0 && k <= array.length)
					i = (int) k;
			}
			if (i < 0) {
				if (hashKeys.length == 0 || hashKeys[findSlot(key)] == null)
					error("invalid key to 'next'");
				i = array.length + findSlot(key) + 1;
			}
		}
		for (; i < array.length; i++)
			if (array[i] != null)
				return varargsOf(LuaLong.valueOf(i + 1), array[i]);
		for (i -= array.length; i < hashKeys.length; i++)
			if (hashValues[i] != null)
				return varargsOf(hashKeys[i], hashValues[i]);
		return NIL;
	}

	/** An iterator over the entries, array part first. */
	public Iterator iterator() {
		return new Iterator();
	}

	/** Walks the entries: next() moves to the following one and tells whether there is one. */
	public class Iterator {
		private int i = -1;
		private LuaValue k, v;

		public boolean next() {
			while (++i < array.length) {
				if (array[i] != null) {
					k = null;
					v = array[i];
					return true;
				}
			}
			for (int h = i - array.length; h < hashKeys.length; h++, i++) {
				if (hashValues[h] != null) {
					k = hashKeys[h];
					v = hashValues[h];
					return true;
				}
			}
			return false;
		}

		public LuaValue key() {
			return k != null ? k : LuaLong.valueOf(i + 1);
		}

		public LuaValue value() {
			return v;
		}

		/** The key when it is an integer that fits an int, else 0. */
		public int intkey() {
			if (k == null)
				return i + 1;
			return k instanceof LuaLong && k.isint() ? k.toint() : 0;
		}
	}
}
