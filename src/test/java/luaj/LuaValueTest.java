package luaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static luaj.LuaValue.valueOf;

import org.junit.Test;

public class LuaValueTest {

	private static void assertValue(String expected, LuaValue v) {
		assertEquals(expected, v.typename() + " " + v.tojstring());
	}

	private static void assertError(String message, Runnable r) {
		try {
			r.run();
			fail("no error, expected: " + message);
		} catch (LuaError e) {
			assertEquals(message, e.getMessage());
		}
	}

	private static LuaValue num(String text) {
		return valueOf(text).tonumber();
	}

	@Test
	public void arithmeticKeepsIntegersAndFloatsApart() {
		assertValue("number 1", valueOf(3).idiv(valueOf(2)));
		assertValue("number 1.5", valueOf(3).div(valueOf(2)));
		assertValue("number 4.0", valueOf(2).pow(valueOf(2)));
		assertValue("number 3.5", valueOf(1).add(valueOf(2.5)));
		assertValue("number " + Long.MIN_VALUE, valueOf(Long.MAX_VALUE).add(valueOf(1)));
		assertValue("number -4", valueOf(-7).idiv(valueOf(2)));
		assertValue("number 1", valueOf(-7).mod(valueOf(2)));
		assertValue("number -1", valueOf(7).mod(valueOf(-2)));
		assertValue("number -0.5", valueOf(5.5).mod(valueOf(-2)));
		assertValue("number -2.0", valueOf(-3.5).idiv(valueOf(2)));
		assertValue("number inf", valueOf(1).div(valueOf(0)));
		assertValue("number -5", valueOf(5).neg());
		assertError("attempt to divide by zero", () -> valueOf(1).idiv(valueOf(0)));
		assertError("attempt to perform 'n%0'", () -> valueOf(1).mod(valueOf(0)));
	}

	@Test
	public void bitwiseOperatorsNeedIntegerValues() {
		assertValue("number 1", valueOf(3).band(valueOf(5)));
		assertValue("number 7", valueOf(3).bor(valueOf(6)));
		assertValue("number 5", valueOf(3).bxor(valueOf(6)));
		assertValue("number " + Long.MIN_VALUE, valueOf(1).shl(valueOf(63)));
		assertValue("number 0", valueOf(1).shl(valueOf(64)));
		assertValue("number 15", valueOf(-1).shr(valueOf(60)));
		assertValue("number 4", valueOf(1).shl(valueOf(-2).neg()));
		assertValue("number -1", valueOf(0).bnot());
		assertValue("number 2", valueOf(2.0).band(valueOf(3)));
		assertValue("number 1", valueOf("3").band(valueOf(1)));
		assertError("number has no integer representation", () -> valueOf(2.5).band(valueOf(1)));
		assertError("attempt to perform bitwise operation on a nil value", () -> valueOf(1).bor(LuaValue.NIL));
	}

	@Test
	public void stringsCoerceToNumbersInArithmetic() {
		assertValue("number 11.0", valueOf("10").add(valueOf(1)));
		assertValue("number 16", num(" 0x10 "));
		assertValue("number 10.0", valueOf("1e1").add(valueOf(0)));
		assertValue("number -1", num("0xffffffffffffffff"));
		assertValue("number 16.0", num("0x1p4"));
		assertValue("number 0.5", num(".5"));
		assertValue("number " + Long.MIN_VALUE, num("-9223372036854775808"));
		assertValue("number 9.2233720368548e+18", num("9223372036854775808"));
		for (String bad : new String[] { "", "1e", "0x", "1 2", "inf", "nan", "1f", "0x1p" })
			assertTrue(bad, num(bad).isnil());
		assertError("attempt to perform arithmetic on a string value", () -> valueOf("abc").add(valueOf(1)));
		assertError("attempt to perform arithmetic on a nil value", () -> valueOf(1).mul(LuaValue.NIL));
	}

	@Test
	public void numbersPrintAsLuaDoes() {
		String[][] cases = { { "1", "1" }, { "1.0", "1.0" }, { "-0.0", "-0.0" }, { "0.1", "0.1" },
				{ "1e15", "1e+15" }, { "1e100", "1e+100" }, { "100.0", "100.0" }, { "1e-5", "1e-05" },
				{ "123456789012345.0", "1.2345678901234e+14" }, { "3.14159265358979", "3.1415926535898" },
				{ "2^53", "9.007199254741e+15" } };
		for (String[] c : cases) {
			LuaValue v = c[0].equals("2^53") ? valueOf(2).pow(valueOf(53)) : num(c[0]);
			assertEquals(c[0], c[1], v.tojstring());
		}
		assertEquals("inf", valueOf(1.0 / 0).tojstring());
		assertEquals("-inf", valueOf(-1.0 / 0).tojstring());
		assertEquals("1.0x", valueOf(1.0).concat(valueOf("x")).tojstring());
		assertEquals("12", valueOf(1).concat(valueOf(2)).tojstring());
		assertError("attempt to concatenate a nil value", () -> valueOf("a").concat(LuaValue.NIL));
		assertError("attempt to concatenate a table value", () -> new LuaTable().concat(valueOf("a")));
	}

	@Test
	public void comparisonsUseExactValuesAndOrderStrings() {
		assertTrue(valueOf(1).eq_b(valueOf(1.0)));
		assertFalse(valueOf(1).eq_b(valueOf("1")));
		assertFalse(valueOf((1L << 53) + 1).eq_b(valueOf(0x1p53)));
		assertTrue(valueOf(0x1p53).lt_b(valueOf((1L << 53) + 1)));
		assertTrue(valueOf(Long.MAX_VALUE).lt_b(valueOf(0x1p63)));
		assertTrue(valueOf(1).lt_b(valueOf(1.5)));
		assertTrue(valueOf(2).lteq_b(valueOf(2.0)));
		LuaValue nan = valueOf(0.0).div(valueOf(0));
		assertFalse(nan.eq_b(nan));
		assertFalse(nan.lt_b(valueOf(1)) || nan.lteq_b(valueOf(1)) || valueOf(1).lteq_b(nan));
		assertTrue(valueOf("a").lt_b(valueOf("ab")));
		assertTrue(valueOf("Z").lt_b(valueOf("a")));
		assertTrue(valueOf("\u00ff").lteq_b(valueOf("\u00ff")) && valueOf("a").lt_b(valueOf("\u00ff")));
		assertError("attempt to compare number with string", () -> valueOf(1).lt_b(valueOf("2")));
		assertError("attempt to compare two table values", () -> new LuaTable().lteq_b(new LuaTable()));
	}

	@Test
	public void tablesKeepArrayAndHashKeysAndTheirBorder() {
		LuaTable t = new LuaTable();
		for (int i = 10; i >= 1; i--)
			t.set(i, valueOf(i * 10));
		assertEquals(10, t.length());
		t.set(valueOf(11.0), valueOf(110));
		assertValue("number 110", t.get(11));
		t.set("x", valueOf(true));
		t.set(valueOf(1.5), valueOf("f"));
		assertEquals(11, t.length());
		t.set(11, LuaValue.NIL);
		t.set(10, LuaValue.NIL);
		assertEquals(9, t.length());
		int count = 0, sum = 0;
		for (LuaValue k = LuaValue.NIL; !(k = t.next(k).arg1()).isnil();) {
			count++;
			t.set(k, LuaValue.NIL);
			sum += k.isint() ? k.toint() : 0;
		}
		assertEquals(11, count);
		assertEquals(45, sum);
		assertEquals(0, t.length());
		assertError("table index is nil", () -> t.set(LuaValue.NIL, valueOf(1)));
		assertError("table index is NaN", () -> t.set(valueOf(0.0 / 0), valueOf(1)));
		assertError("invalid key to 'next'", () -> t.next(valueOf("absent")));
	}

	@Test
	public void iteratorWalksArrayThenHash() {
		LuaTable t = LuaValue.listOf(new LuaValue[] { valueOf("a"), valueOf("b") });
		t.set("k", valueOf("v"));
		t.set(100, valueOf("h"));
		StringBuilder sb = new StringBuilder();
		for (LuaTable.Iterator it = t.iterator(); it.next();)
			sb.append(it.intkey()).append('=').append(it.value().tojstring()).append(' ');
		String s = sb.toString();
		assertTrue(s, s.startsWith("1=a 2=b "));
		assertTrue(s, s.contains("0=v ") && s.contains("100=h "));
		LuaTable named = LuaValue.tableOf(new LuaValue[] { LuaValue.INDEX, t });
		assertSame(t, named.get("__index"));
	}

	@Test
	public void metamethodsDispatch() {
		LuaTable mt = new LuaTable();
		LuaTable base = new LuaTable();
		base.set("inherited", valueOf(1));
		mt.set(LuaValue.INDEX, base);
		mt.set(LuaValue.ADD, fn(args -> valueOf("add:" + args.arg(1).typename() + "," + args.arg(2).typename())));
		mt.set(LuaValue.UNM, fn(args -> valueOf("neg")));
		mt.set(LuaValue.LEN, fn(args -> valueOf(42)));
		mt.set(LuaValue.CONCAT, fn(args -> valueOf("cat")));
		mt.set(LuaValue.EQ, fn(args -> LuaValue.TRUE));
		mt.set(LuaValue.LT, fn(args -> LuaValue.TRUE));
		mt.set(LuaValue.CALL, fn(args -> valueOf(args.narg())));
		mt.set(LuaValue.TOSTRING, fn(args -> valueOf("obj")));
		LuaTable store = new LuaTable();
		mt.set(LuaValue.NEWINDEX, store);
		LuaTable a = new LuaTable(), b = new LuaTable();
		a.setmetatable(mt);
		b.setmetatable(mt);
		assertValue("number 1", a.get("inherited"));
		assertValue("string add:string,table", valueOf("1").add(a));
		assertValue("string neg", a.neg());
		assertValue("number 42", a.len());
		assertValue("string cat", valueOf(1).concat(a));
		assertTrue(a.eq_b(b));
		assertFalse(a.eq_b(valueOf(1)));
		assertTrue(a.lt_b(b));
		assertFalse(a.lteq_b(b));
		assertValue("number 3", a.call(valueOf(1), valueOf(2)));
		assertValue("string obj", a.tostring());
		a.set("fresh", valueOf(5));
		assertTrue(a.rawget("fresh").isnil());
		assertValue("number 5", store.get("fresh"));

		LuaTable named = new LuaTable();
		named.setmetatable(LuaValue.tableOf(new LuaValue[] { LuaValue.NAME, valueOf("Point") }));
		assertTrue(named.tostring().tojstring().startsWith("Point: 0x"));
		assertError("attempt to perform arithmetic on a Point value", () -> named.add(valueOf(1)));
		assertError("attempt to call a nil value", () -> LuaValue.NIL.call());
		assertError("attempt to index a number value", () -> valueOf(1).get("x"));
		assertError("attempt to get length of a boolean value", () -> LuaValue.TRUE.len());
	}

	@Test
	public void argumentChecksNameThePosition() {
		Varargs args = LuaValue.varargsOf(new LuaValue[] { valueOf("x"), valueOf(1.5), valueOf("7"), LuaValue.NIL });
		assertEquals(7, args.checkint(3));
		assertEquals("1.5", args.checkjstring(2));
		assertEquals(9, args.optint(4, 9));
		assertEquals(4, args.narg());
		assertEquals(2, args.subargs(3).narg());
		assertError("bad argument #1 (number expected, got string)", () -> args.checkint(1));
		assertError("bad argument #2 (number has no integer representation)", () -> args.checklong(2));
		assertError("bad argument #5 (table expected, got no value)", () -> args.checktable(5));
		assertError("bad argument #4 (value expected)", () -> args.checknotnil(4));
		assertError("bad argument #1 to 'f' (value expected)", () -> LuaValue.argerror(1, "f", "value expected"));
	}

	@Test
	public void stringsAreBytes() {
		LuaString s = valueOf("h\u00e9llo");
		assertEquals(6, s.length());
		assertEquals(0xc3, s.luaByte(1));
		assertTrue(s.isValidUtf8());
		assertEquals("llo", s.substring(3, 6).tojstring());
		LuaString raw = LuaString.valueUsing(new byte[] { 'a', (byte) 0xff });
		assertFalse(raw.isValidUtf8());
		assertEquals("a\u00ff", raw.tojstring());
		assertTrue(valueOf("ab").raweq(LuaString.valueUsing(new byte[] { 'x', 'a', 'b' }, 1, 2)));
	}

	private interface Body {
		Varargs run(Varargs args);
	}

	private static LuaFunction fn(Body body) {
		return new LuaFunction() {
			public Varargs invoke(Varargs args) {
				return body.run(args);
			}

			public LuaValue call(LuaValue a) {
				return invoke(a).arg1();
			}

			public LuaValue call(LuaValue a, LuaValue b) {
				return invoke(varargsOf(a, b)).arg1();
			}

			public LuaValue call(LuaValue a, LuaValue b, LuaValue c) {
				return invoke(varargsOf(a, b, c)).arg1();
			}
		};
	}
}
