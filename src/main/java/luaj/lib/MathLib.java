package luaj.lib;

import luaj.LuaDouble;
import luaj.LuaLong;
import luaj.LuaNumber;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * Lua 5.3's math library. call(modname, env) builds the table "math" and stores it in env (and in
 * package.loaded when there is one). math.cos, exp, random, randomseed, sin, sqrt, tan,
 * tointeger, type and ult are the function classes of this package that implement them; the
 * others are written here.
 */
public class MathLib extends TwoArgFunction {

	public LuaValue call(LuaValue modname, LuaValue env) {
		LuaTable t = new LuaTable();
		MathRandom random = new MathRandom();
		t.set("abs", new Function(0));
		t.set("acos", new Function(1));
		t.set("asin", new Function(2));
		t.set("atan", new Function(3));
		t.set("ceil", new Function(4));
		t.set("cos", new MathViaCasts());
		t.set("deg", new Function(5));
		t.set("exp", new MathViaFileGate());
		t.set("floor", new Function(6));
		t.set("fmod", new Function(7));
		t.set("huge", LuaDouble.POSINF);
		t.set("log", new Function(8));
		t.set("max", new Function(9));
		t.set("maxinteger", valueOf(Long.MAX_VALUE));
		t.set("min", new Function(10));
		t.set("mininteger", valueOf(Long.MIN_VALUE));
		t.set("modf", new Function(11));
		t.set("pi", valueOf(Math.PI));
		t.set("rad", new Function(12));
		t.set("random", random);
		t.set("randomseed", new MathRandomSeed(random));
		t.set("sin", new MathViaCompatHelpers());
		t.set("sqrt", new MathViaAsmHelper());
		t.set("tan", new MathViaCompatUtils());
		t.set("tointeger", new MathToInteger());
		t.set("type", new MathAbs());
		t.set("ult", new MathUnsignedLess());
		env.set("math", t);
		LuaValue pkg = env.get("package");
		if (pkg.istable())
			pkg.get("loaded").set("math", t);
		return t;
	}

	/** The integer value of argument index a of function f, as luaL_checkinteger takes it. */
	static long checklong(LibFunction f, int index, LuaValue a) {
		LuaValue n = a.tonumber();
		String why = n.isnil() ? "number expected, got " + (a == NONE ? "no value" : a.typename())
				: !n.islong() ? "number has no integer representation" : null;
		if (why != null) {
			if (f.name != null)
				argerror(index, f.name, why);
			argerror(index, why);
		}
		return n.tolong();
	}

	/** A float with an integral value as an integer when one holds it, else as it is. */
	private static LuaValue integral(double d) {
		return LuaDouble.isLong(d) ? LuaValue.valueOf((long) d) : LuaValue.valueOf(d);
	}

	/** The functions of the library that no class of its own implements, told apart by index. */
	static final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			switch (index) {
			case 0: {
				LuaNumber x = args.checknumber(1);
				return x instanceof LuaLong ? valueOf(Math.abs(x.tolong())) : valueOf(Math.abs(x.todouble()));
			}
			case 1:
				return valueOf(Math.acos(args.checkdouble(1)));
			case 2:
				return valueOf(Math.asin(args.checkdouble(1)));
			case 3:
				return valueOf(Math.atan2(args.checkdouble(1), args.optdouble(2, 1)));
			case 4: {
				LuaNumber x = args.checknumber(1);
				return x instanceof LuaLong ? x : integral(Math.ceil(x.todouble()));
			}
			case 5:
				return valueOf(Math.toDegrees(args.checkdouble(1)));
			case 6: {
				LuaNumber x = args.checknumber(1);
				return x instanceof LuaLong ? x : integral(Math.floor(x.todouble()));
			}
			case 7: {
				LuaNumber a = args.checknumber(1), b = args.checknumber(2);
				if (a instanceof LuaLong && b instanceof LuaLong) {
					long d = b.tolong();
					if (d == 0)
						argerror(2, "zero");
					return valueOf(d == -1 ? 0 : a.tolong() % d);
				}
				return valueOf(a.todouble() % b.todouble());
			}
			case 8: {
				double x = args.checkdouble(1);
				if (args.isnoneornil(2))
					return valueOf(Math.log(x));
				double base = args.checkdouble(2);
				if (base == 2)
					return valueOf(Math.log(x) / Math.log(2));
				if (base == 10)
					return valueOf(Math.log10(x));
				return valueOf(Math.log(x) / Math.log(base));
			}
			case 9:
			case 10: {
				LuaValue m = args.checknumber(1);
				for (int i = 2, n = args.narg(); i <= n; i++) {
					LuaValue v = args.checknumber(i);
					if (index == 9 ? m.lt_b(v) : v.lt_b(m))
						m = v;
				}
				return m;
			}
			case 11: {
				LuaNumber x = args.checknumber(1);
				if (x instanceof LuaLong)
					return varargsOf(x, valueOf(0.0));
				double d = x.todouble();
				double n = d < 0 ? Math.ceil(d) : Math.floor(d);
				return varargsOf(valueOf(n), valueOf(n == d ? 0.0 : d - n));
			}
			default:
				return valueOf(Math.toRadians(args.checkdouble(1)));
			}
		}
	}
}
