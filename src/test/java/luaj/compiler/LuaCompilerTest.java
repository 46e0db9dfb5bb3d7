package luaj.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

import luaj.Globals;
import luaj.LuaError;
import luaj.LuaFunction;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Varargs;

/** Compiles Lua 5.3 source with LuaC and runs it on the VM, as Globals.load does for the program. */
public class LuaCompilerTest {

	/** Returns its arguments as they are, or for "#" first, their count. */
	private static final LuaFunction PASS = new LuaFunction() {
		public Varargs invoke(Varargs args) {
			return args.narg() > 0 && args.arg1().tojstring().equals("#") ? valueOf(args.narg() - 1) : args;
		}
	};

	private static Varargs run(String src) {
		Globals g = new Globals();
		g.set("pass", PASS);
		return g.load(new ByteArrayInputStream(src.getBytes(StandardCharsets.UTF_8)), "=chunk", "t", g).invoke(LuaValue.NONE);
	}

	/** The results of the chunk, separated by spaces. */
	private static String results(String src) {
		Varargs v = run(src);
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= v.narg(); i++)
			sb.append(i > 1 ? " " : "").append(v.arg(i).tojstring());
		return sb.toString();
	}

	private static String error(String src) {
		try {
			run(src);
		} catch (LuaError e) {
			return e.getMessage();
		}
		fail("no error: " + src);
		return null;
	}

	@Test
	public void localsAndMultipleAssignment() {
		assertEquals("2 1 nil 3 8 1 20 30 40 nil", results("local a, b, c = 1, 2\n"
				+ "a, b = b, a\n"
				+ "local d, e = 3, 4, 5\n"
				+ "local p, q\n"
				+ "p, q = 7, 8, 9\n"
				+ "local t, i = {}, 1\n"
				+ "i, t[i] = i + 1, 20\n"
				+ "t[i], i = 30, 1\n"
				+ "local old = t\n"
				+ "t.x, t = 40, {}\n"
				+ "return a, b, c, d, q, i, old[1], old[2], old.x, t.x"));
	}

	@Test
	public void closuresShareUpvalues() {
		assertEquals("2 3 1 3 10 30 0 2", results("local function counter()\n"
				+ "  local n = 0\n"
				+ "  return function() n = n + 1 return n end, function() return n end\n"
				+ "end\n"
				+ "local inc, get = counter()\n"
				+ "inc() inc()\n"
				+ "local fs, gs, hs = {}, {}, {}\n"
				+ "for i = 1, 3 do fs[i] = function() return i end end\n"
				+ "local j = 0\n"
				+ "while j < 3 do j = j + 1 local k = j * 10 gs[j] = function() return k end end\n"
				+ "local r = 0\n"
				+ "repeat local z = r hs[r] = function() return z end r = r + 1 until z >= 2\n"
				+ "return inc() - 1, get(), fs[1](), fs[3](), gs[1](), gs[3](), hs[0](), hs[2]()"));
	}

	@Test
	public void numericAndGenericFor() {
		assertEquals("15 3.0 1 2 -4 22 1 2 10 20 3", results("local s, f, last, down = 0, 0\n"
				+ "for i = 1, 5 do s = s + i end\n"
				+ "for x = 0.5, 1.5, 0.5 do f = f + x end\n"
				+ "local ints = {}\n"
				+ "for i = 1, 2.9 do ints[#ints + 1] = i end\n"
				+ "for i = 8, -5, -4 do down = i end\n"
				+ "local n = 0\n"
				+ "for i = 1, 0 do n = 99 end\n"
				+ "local keys, vals, sum = {}, {}, 0\n"
				+ "local function iter(t, k) k = k + 1 if t[k] then return k, t[k] end end\n"
				+ "for k, v in iter, {10, 20}, 0 do keys[k] = k vals[k] = v sum = sum + 1 end\n"
				+ "return s, f, ints[1], ints[2], down, n + 22, keys[1], keys[2], vals[1], vals[2], sum + 1"));
	}

	@Test
	public void whileRepeatGotoAndBreak() {
		assertEquals("25 5 3 6 9 1 2", results("local odd = 0\n"
				+ "for i = 1, 10 do\n"
				+ "  if i % 2 == 0 then goto continue end\n"
				+ "  odd = odd + i\n"
				+ "  ::continue::\n"
				+ "end\n"
				+ "local r = 0\n"
				+ "repeat local z = r r = r + 1 until z >= 4\n"
				+ "local w = 0\n"
				+ "while true do w = w + 1 if w == 3 then break end end\n"
				+ "local n = 0\n"
				+ "::top:: n = n + 1 if n < 6 then goto top end\n"
				+ "local m = 0\n"
				+ "for i = 1, 3 do for j = 1, 10 do if j > 3 then break end m = m + 1 end end\n"
				+ "local gs = {}\n"
				+ "do local i = 1 ::again:: local y = i gs[i] = function() return y end i = i + 1 if i <= 2 then goto again end end\n"
				+ "return odd, r, w, n, m, gs[1](), gs[2]()"));
	}

	@Test
	public void varargsAndMultipleResults() {
		assertEquals("3 1 2 3 0 2 1 1 1 5 1 4", results("local function f(...) return ... end\n"
				+ "local function g(...) local a, b = ... return pass('#', ...), b end\n"
				+ "local function two() return 1, 2 end\n"
				+ "local t = {f(1, 2, 3)}\n"
				+ "local u = {two(), two()}\n"
				+ "local n1, b1 = g()\n"
				+ "local x = (two())\n"
				+ "return #t, t[1], t[2], t[3], n1 + #{f()}, g(nil, 2), x, u[1], u[2], #u + 2, pass('#', f(1, two())) - 2, pass('#', two(), two(), two())"));
	}

	@Test
	public void tailCallsDoNotGrowTheStack() {
		assertEquals("1000000 done", results("local function loop(n, acc)\n"
				+ "  if n == 0 then return acc, 'done' end\n"
				+ "  return loop(n - 1, acc + 1)\n"
				+ "end\n"
				+ "return loop(1000000, 0)"));
	}

	@Test
	public void tableConstructorsAndSetlist() {
		StringBuilder items = new StringBuilder();
		for (int i = 1; i <= 120; i++)
			items.append(i).append(", ");
		assertEquals("123 1 50 51 120 1 2 3 5 ten nil 124 4", results("local function three() return 1, 2, 3 end\n"
				+ "local t = {" + items + "three()}\n"
				+ "local v = {" + items + "x = 5, [10 + 1] = 'ten', three(), nil}\n"
				+ "local function va(...) return {" + items + "...} end\n"
				+ "return #t, t[1], t[50], t[51], t[120], t[121], t[122], t[123], v.x, v[11], v[122], #va(7, 8, 9, 10), va(7, 8, 9, 10)[124] - 6"));
	}

	@Test
	public void methods() {
		assertEquals("16 obj 7", results("local obj = {v = 10, name = 'obj'}\n"
				+ "function obj:add(x) self.v = self.v + x return self end\n"
				+ "local a = {b = {c = {}}}\n"
				+ "function a.b.c:get(x) return self == a.b.c and x end\n"
				+ "obj:add(5):add(1)\n"
				+ "return obj.v, obj['name'], a.b.c:get(7)"));
	}

	@Test
	public void integerAndFloatArithmeticAndBitwise() throws Exception {
		assertEquals("3 3.0 -4 1 -1.5 1024.0 5.0 0.5 11.0 -9223372036854775808 9.2233720368548e+18 -1 16.0 1 1.0 false",
				results("local a, b = 7, 2\n"
						+ "return a // b, 7.0 // 2, -7 // 2, -7 % 4, -61.5 % -3.0, 2^10, a * 5 / 7, 2^-1, '10' + 1,\n"
						+ "  9223372036854775807 + 1, 9223372036854775808, 0xffffffffffffffff, 0x1p4, 1, 1.0, 1 < 1.0"));
		assertEquals("-9223372036854775808 0 -1 9223372036854775807 15 7 6 -1 5 3 true -inf nan 512.0 false false 1.0",
				results("local nan = 0/0\n"
						+ "return 1 << 63, 1 << 64, ~0, -1 >> 1, 0xff & 0x0f, 5 | 2, 5 ~ 3, ~0.0, 5.0 | 0,\n"
						+ "  '3' | 0, nan ~= nan, 1/-0.0, 1/0 - 1/0, 2^3^2, nan > 1, nan >= 1, 1^(1/0)"));
		// folding leaves operations that fail or give NaN or 0.0 to run time
		Prototype p = LuaC.instance.compile(new ByteArrayInputStream("return 0/0, -0.0, 1 // 0, 1.5 | 1, 2 * 3, 2^3^2".getBytes()), "=k");
		assertEquals("[0, 0.0, 1, 1.5, 6, 512.0]", Arrays.toString(p.k));
		assertEquals("chunk:1: attempt to divide by zero", error("local f = function() return 1 // 0 end return f()"));
		assertEquals("chunk:2: number has no integer representation", error("local f = function()\nreturn 1.5 | 0 end return f()"));
	}

	@Test
	public void numeralsStringsAndComments() {
		assertEquals("255 0.5 100.0 10.5 ABCDE tab\tnl\nq\"' 3 é€ 2 x ]] 7", results("--[==[ a long\n comment ]==] -- line comment\n"
				+ "return 0xFF, .5, 1e2, 0xA.8p0, '\\65\\x42\\67\\z\n      DE', 'tab\\tnl\\nq\"\\'', #'\\0\\1\\2',\n"
				+ "  '\\u{E9}\\u{20AC}', #[[\nab]], [==[x ]]]==], 3 + 4 -- end"));
	}

	@Test
	public void concatenation() {
		assertEquals("ab12.5c 1e+15 x-1 abc", results("local s = 'a' .. 'b' .. 1 .. 2.5 .. 'c'\n"
				+ "local t = {'a', 'b', 'c'}\n"
				+ "return s, 1e15 .. '', 'x' .. -1, t[1] .. t[2] .. t[3]"));
	}

	@Test
	public void metatables() {
		Globals g = new Globals();
		LuaValue mt = LuaValue.tableOf();
		g.load(LuaValue.valueOf("local mt = ...\n"
				+ "mt.__index = function(t, k) return k .. '!' end\n"
				+ "mt.__add = function(a, b) return 'add' end\n"
				+ "mt.__eq = function(a, b) return true end\n"
				+ "mt.__lt = function(a, b) return a.n < b.n end\n"
				+ "mt.__le = function(a, b) return a.n <= b.n end\n"
				+ "mt.__call = function(self, x) return 'called ' .. x end\n"
				+ "mt.__concat = function(a, b) return 'cat' end\n"
				+ "mt.__unm = function(a) return 'neg' end\n"
				+ "mt.__len = function(a) return 42 end\n"
				+ "mt.__newindex = function(t, k, v) rawset = k .. v end")).call(mt);
		LuaValue o1 = LuaValue.tableOf(), o2 = LuaValue.tableOf();
		o1.rawset("n", LuaValue.valueOf(1));
		o2.rawset("n", LuaValue.valueOf(2));
		o1.setmetatable(mt);
		o2.setmetatable(mt);
		g.set("o1", o1);
		g.set("o2", o2);
		assertEquals("foo! add add true true false true false called 5 cat cat neg 42 zv",
				g.load(LuaValue.valueOf("o1.z = 'v'\n"
						+ "return o1.foo, o1 + 1, 1 + o1, o1 == o2, o1 < o2, o1 > o2, o1 <= o2, o1 >= o2, o1(5),\n"
						+ "  o1 .. 'x', 'x' .. o1, -o1, #o1, rawset")).invoke(LuaValue.NONE).tojstring()
						.replaceAll("^\\(|\\)$", "").replace(',', ' '));
	}

	@Test
	public void runtimeErrorsHavePositions() {
		assertEquals("chunk:3: attempt to index a nil value", error("local x = 1\nlocal t = nil\nlocal y = t.field"));
		assertEquals("chunk:2: attempt to perform arithmetic on a nil value",
				error("local function f(a)\n  return a + 1\nend\nreturn f()"));
		assertEquals("chunk:4: attempt to call a nil value", error("local t = {}\n\n\nt.missing(1)"));
	}

	@Test
	public void syntaxErrors() {
		String[][] cases = {
				{ "x = = 1", "[string \"x = = 1\"]:1: unexpected symbol near '='" },
				{ "x = = 1 -- a source of forty-five characters!", "[string \"x = = 1 -- a source of forty-five characters!...\"]:1: unexpected symbol near '='" },
				{ "=chunk", "local a\nlocal b\nx, y\nz", "chunk:4: '=' expected near 'z'" },
				{ "=chunk", "function f()\n  return 1\n", "chunk:3: 'end' expected (to close 'function' at line 1) near <eof>" },
				{ "=chunk", "goto x", "chunk:1: no visible label 'x' for <goto> at line 1" },
				{ "=chunk", "do goto l; local b ::l:: print(b) end", "chunk:1: <goto l> at line 1 jumps into the scope of local 'b'" },
				{ "=chunk", "if x then break end", "chunk:1: <break> at line 1 not inside a loop" },
				{ "=chunk", "::a:: ::a::", "chunk:1: label 'a' already defined on line 1" },
				{ "=chunk", "x = 'abc", "chunk:1: unfinished string near <eof>" },
				{ "=chunk", "x = '\\q'", "chunk:1: invalid escape sequence near ''\\q'" },
				{ "=chunk", "x = 3.4.5", "chunk:1: malformed number near '3.4.5'" },
				{ "=chunk", "local function f() return ... end", "chunk:1: cannot use '...' outside a vararg function near '...'" },
				{ "=chunk", "f() = 1", "chunk:1: syntax error near '='" }, };
		for (String[] c : cases) {
			String src = c.length == 2 ? c[0] : c[1];
			try {
				new Globals().load(new ByteArrayInputStream(src.getBytes(StandardCharsets.UTF_8)), c.length == 2 ? src : c[0], "t", null);
				fail("no error: " + src);
			} catch (LuaError e) {
				assertEquals(c[c.length - 1], e.getMessage());
			}
		}
	}
}
