package luaj.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.ext.Script;

import luaj.Globals;
import luaj.Lua;
import luaj.LuaError;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's basic functions. call(modname, env) puts them into env, which must be the Globals,
 * with _G and _VERSION. assert, dofile, ipairs, load, loadfile, next, pairs, print, rawequal,
 * rawget, rawset, select and xpcall are the function classes of this package that implement
 * them; the others are written here. It also finds the files that loadfile and dofile read.
 */
public class BaseLib extends TwoArgFunction implements ResourceFinder {

	/** The globals the functions were put into. */
	Globals globals;

	/** A work buffer kept for reuse by {@link ScriptWriter}. */
	byte[] buffer;

	/** Copies each loaded chunk while it is set. */
	StreamHook hook;

	public LuaValue call(LuaValue modname, LuaValue env) {
		if (!(env instanceof Globals))
			return error("the base library needs the globals");
		globals = (Globals) env;
		globals.baselib = this;
		PairFunction next = new PairFunction();
		env.set("_G", env);
		env.set("_VERSION", Lua._VERSION);
		env.set("assert", new CheckArgFunction());
		env.set("collectgarbage", new Function(0));
		env.set("dofile", new DoFileFunction(globals));
		env.set("error", new Function(1));
		env.set("getmetatable", new Function(2));
		env.set("ipairs", new ValueAppender());
		env.set("load", new LoadFunction3(this));
		env.set("loadfile", new TypeCheckFunction2(this));
		env.set("next", next);
		env.set("pairs", new WrapperFunction(next));
		env.set("pcall", new Function(3));
		env.set("print", new PrintFunction(this, this));
		env.set("rawequal", new EqualsFunction());
		env.set("rawget", new StringArgFunction());
		env.set("rawlen", new Function(4));
		env.set("rawset", new StringArgFunction2());
		env.set("select", new StringIndexFunction());
		env.set("setmetatable", new Function(5));
		env.set("tonumber", new Function(6));
		env.set("tostring", new Function(7));
		env.set(PrintFunction.converterName(), env.get("tostring"));
		env.set("type", new Function(8));
		env.set("xpcall", new DelegatingFunction(this));
		LuaTable table = new LuaTable();
		table.set("concat", new StringFunction());
		table.set("insert", new TableInsertFunction());
		table.set("move", new Function(9));
		table.set("pack", new Function(10));
		table.set("remove", new Function(11));
		table.set("sort", new Function(12));
		table.set("unpack", new Function(13));
		env.set("table", table);
		return env;
	}

	/** The hook of lib, or null. */
	static StreamHook hookOf(BaseLib lib) {
		return lib.hook;
	}

	/**
	 * The stream of a chunk to load: while a hook is set, one that copies what it reads to the
	 * hook's output; else is itself. chunk is the chunk's text when it is a string, name its file.
	 */
	InputStream wrapStream(LuaString chunk, String name, boolean file, InputStream is) {
		return hook == null || is == null ? is : new TeeInputStream(this, is, hook.output);
	}

	/** Opens a file to load, or returns null when it can't be read. */
	public InputStream openStream(String filename) {
		File f = new File(filename);
		if (!f.isFile())
			return null;
		try {
			return new FileInputStream(f);
		} catch (IOException e) {
			return null;
		}
	}

	/** Loads a chunk: the function, or nil and the message. */
	public Varargs load(InputStream is, String chunkname, String mode, LuaValue env) {
		try {
			if (is == null)
				return varargsOf(NIL, valueOf("not found: " + chunkname));
			return globals.load(is, chunkname, mode, env);
		} catch (LuaError e) {
			return varargsOf(NIL, e.getMessageObject());
		}
	}

	/** Loads a file as a chunk named "@filename": the function, or nil and the message. */
	public Varargs load(String filename, String mode, LuaValue env) {
		InputStream is = openStream(filename);
		if (is == null)
			return varargsOf(NIL, valueOf("cannot open " + filename));
		try {
			return load(wrapStream(null, filename, true, is), "@" + filename, mode, env);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				LibLog.log(e);
			}
		}
	}

	/** xpcall(f, msgh): f called in protected mode, msgh called with the error value when it fails. */
	public static Varargs xpcall(Globals globals, LuaValue self, LuaValue f, LuaValue msgh) {
		try {
			return varargsOf(TRUE, f.invoke(NONE));
		} catch (Script.OsExit e) {
			throw e;
		} catch (LuaError e) {
			return varargsOf(FALSE, msgh.isnil() ? e.getMessageObject() : msgh.call(e.getMessageObject()));
		} catch (RuntimeException e) {
			LuaValue m = new LuaError(e).getMessageObject();
			return varargsOf(FALSE, msgh.isnil() ? m : msgh.call(m));
		} catch (StackOverflowError e) {
			return varargsOf(FALSE, msgh.isnil() ? valueOf("stack overflow") : msgh.call(valueOf("stack overflow")));
		}
	}

	/** The value as tostring gives it: the result of __tostring, or its plain form. */
	public static LuaString tostring(LuaValue v) {
		return v.tostring().strvalue();
	}

	/** The functions of the library that no class of its own implements, told apart by index. */
	static final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			switch (index) {
			case 0:
				return collectgarbage(args);
			case 1: {
				LuaValue msg = args.arg1();
				int level = args.optint(2, 1);
				throw msg instanceof LuaString && level > 0 ? new LuaError(msg.tojstring(), level)
						: new LuaError(msg);
			}
			case 2: {
				LuaValue mt = args.checkvalue(1).getmetatable();
				if (mt == null)
					return NIL;
				LuaValue protectedmt = mt.rawget(METATABLE);
				return protectedmt.isnil() ? mt : protectedmt;
			}
			case 3: {
				LuaValue f = args.checkvalue(1);
				try {
					return varargsOf(TRUE, f.invoke(args.subargs(2)));
				} catch (Script.OsExit e) {
					throw e;
				} catch (LuaError e) {
					return varargsOf(FALSE, e.getMessageObject());
				} catch (RuntimeException e) {
					return varargsOf(FALSE, new LuaError(e).getMessageObject());
				} catch (StackOverflowError e) {
					return varargsOf(FALSE, valueOf("stack overflow"));
				}
			}
			case 4: {
				LuaValue v = args.arg1();
				if (!v.istable() && !(v instanceof LuaString))
					argerror(1, "table or string expected");
				return valueOf(v.rawlen());
			}
			case 5: {
				LuaTable t = args.checktable(1);
				LuaValue mt = args.arg(2);
				if (!mt.isnil() && !mt.istable())
					argerror(2, "nil or table expected");
				LuaValue old = t.getmetatable();
				if (old != null && !old.rawget(METATABLE).isnil())
					error("cannot change a protected metatable");
				return t.setmetatable(mt);
			}
			case 6:
				return BaseLib.tonumber(args);
			case 7:
				return BaseLib.tostring(args.checkvalue(1));
			case 8:
				return valueOf(args.checkvalue(1).typename());
			case 9:
				return move(args);
			case 10: {
				LuaTable t = new LuaTable();
				for (int i = 1, n = args.narg(); i <= n; i++)
					t.rawset(i, args.arg(i));
				t.set("n", args.narg());
				return t;
			}
			case 11:
				return remove(args);
			case 12:
				sort(args.checktable(1), args.isnoneornil(2) ? null : args.checkfunction(2));
				return NONE;
			default: {
				LuaTable t = args.checktable(1);
				int i = args.optint(2, 1), j = args.isnoneornil(3) ? t.length() : args.checkint(3);
				if (i > j)
					return NONE;
				if ((long) j - i >= 1000000)
					return error("too many results to unpack");
				LuaValue[] v = new LuaValue[j - i + 1];
				for (int k = i; k <= j; k++)
					v[k - i] = t.get(k);
				return varargsOf(v);
			}
			}
		}
	}

	private static Varargs collectgarbage(Varargs args) {
		String opt = args.optjstring(1, "collect");
		Runtime rt = Runtime.getRuntime();
		switch (opt) {
		case "collect":
			System.gc();
			return ZERO;
		case "count": {
			long used = rt.totalMemory() - rt.freeMemory();
			return valueOf(used / 1024.0);
		}
		case "step":
			System.gc();
			return TRUE;
		case "isrunning":
			return TRUE;
		case "stop":
		case "restart":
		case "setpause":
		case "setstepmul":
			return ZERO;
		default:
			return argerror(1, "invalid option '" + opt + "'");
		}
	}

	/** table.concat: t[i] .. sep .. ... .. t[j]; each item a string or a number. */
	public static LuaString concat(LuaTable t, LuaString sep, int i, int j) {
		luaj.Buffer buf = new luaj.Buffer();
		for (int k = i; k <= j; k++) {
			LuaValue v = t.get(k);
			if (!v.isstring())
				error("invalid value (at index " + k + ") in table for 'concat'");
			buf.append(v.strvalue());
			if (k < j)
				buf.append(sep);
		}
		return buf.tostring();
	}

	/** table.insert(t, pos, v): moves t[pos..#t] up by one and puts v at pos. */
	public static void insert(LuaTable t, int pos, LuaValue v) {
		for (int k = t.length(); k >= pos; k--)
			t.set(k + 1, t.get(k));
		t.set(pos, v);
	}

	private static Varargs move(Varargs args) {
		LuaTable a1 = args.checktable(1);
		long f = args.checklong(2), e = args.checklong(3), t = args.checklong(4);
		LuaTable a2 = args.isnoneornil(5) ? a1 : args.checktable(5);
		if (e >= f) {
			if (!(f > 0 || e < Long.MAX_VALUE + f))
				argerror(3, "too many elements to move");
			if (t > Long.MAX_VALUE - (e - f))
				argerror(4, "destination wrap around");
			if (t > e || t <= f || a1 != a2) {
				for (long i = 0; i <= e - f; i++)
					a2.set(valueOf(t + i), a1.get(valueOf(f + i)));
			} else {
				for (long i = e - f; i >= 0; i--)
					a2.set(valueOf(t + i), a1.get(valueOf(f + i)));
			}
		}
		return a2;
	}

	private static Varargs remove(Varargs args) {
		LuaTable t = args.checktable(1);
		int size = t.length();
		int pos = args.optint(2, size);
		if (pos != size && (pos < 1 || pos > size + 1))
			argerror(1, "position out of bounds");
		LuaValue v = t.get(pos);
		for (; pos < size; pos++)
			t.set(pos, t.get(pos + 1));
		t.set(pos, NIL);
		return v;
	}

	/** table.sort: sorts t[1..#t] in place by comp, or by the < operator. */
	private static void sort(LuaTable t, LuaValue comp) {
		int n = t.length();
		LuaValue[] a = new LuaValue[n];
		for (int i = 0; i < n; i++)
			a[i] = t.get(i + 1);
		try {
			java.util.Arrays.sort(a, (x, y) -> comp != null ? (comp.call(x, y).toboolean() ? -1 : comp.call(y, x).toboolean() ? 1 : 0)
					: x.lt_b(y) ? -1 : y.lt_b(x) ? 1 : 0);
		} catch (IllegalArgumentException e) {
			error("invalid order function for sorting");
		}
		for (int i = 0; i < n; i++)
			t.set(i + 1, a[i]);
	}

	private static Varargs tonumber(Varargs args) {
		if (args.isnoneornil(2)) {
			LuaValue e = args.checkvalue(1);
			return e.tonumber();
		}
		long base = args.checklong(2);
		LuaString s = args.checkstring(1);
		if (base < 2 || base > 36)
			argerror(2, "base out of range");
		String str = s.tojstring().trim();
		boolean neg = str.startsWith("-");
		if (neg)
			str = str.substring(1);
		if (str.isEmpty())
			return NIL;
		long n = 0;
		for (int i = 0; i < str.length(); i++) {
			int d = Character.digit(str.charAt(i), (int) base);
			if (d < 0)
				return NIL;
			n = n * base + d;
		}
		return valueOf(neg ? -n : n);
	}
}
