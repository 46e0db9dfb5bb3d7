package luaj;

import static luaj.Lua.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class BinaryChunkTest {

	static final String LONG = "a \"long\" string\nthat needs more than forty bytes";

	/** function(x) return x + n end inside a main chunk that returns f(2.5), short, LONG, true, nil. */
	static Prototype proto() {
		LuaString src = LuaString.valueOf("@test.lua");
		Prototype f = new Prototype();
		f.source = src;
		f.linedefined = 2;
		f.lastlinedefined = 4;
		f.numparams = 1;
		f.maxstacksize = 2;
		f.code = new int[] { CREATE_ABC(OP_GETUPVAL, 1, 0, 0), CREATE_ABC(OP_ADD, 1, 0, 1), CREATE_ABC(OP_RETURN, 1, 2, 0) };
		f.upvalues = new Upvaldesc[] { new Upvaldesc(LuaString.valueOf("n"), true, 0) };
		f.lineinfo = new int[] { 3, 3, 3 };
		Prototype m = new Prototype();
		m.source = src;
		m.is_vararg = 1;
		m.maxstacksize = 6;
		m.k = new LuaValue[] { LuaValue.NIL, LuaValue.TRUE, LuaValue.valueOf(2.5), LuaValue.valueOf(40),
				LuaValue.valueOf("short"), LuaValue.valueOf(LONG) };
		m.code = new int[] { CREATE_ABx(OP_LOADK, 0, 3), CREATE_ABx(OP_CLOSURE, 1, 0), CREATE_ABx(OP_LOADK, 2, 2),
				CREATE_ABC(OP_CALL, 1, 2, 2), CREATE_ABC(OP_GETTABUP, 2, 0, RKASK(4)), CREATE_ABx(OP_LOADK, 3, 5),
				CREATE_ABx(OP_LOADK, 4, 1), CREATE_ABx(OP_LOADK, 5, 0), CREATE_ABC(OP_RETURN, 1, 6, 0) };
		m.p = new Prototype[] { f };
		m.upvalues = new Upvaldesc[] { new Upvaldesc(LuaString.valueOf("_ENV"), true, 0) };
		m.lineinfo = new int[] { 1, 2, 5, 5, 6, 6, 6, 6, 7 };
		m.locvars = new LocVars[] { new LocVars(LuaString.valueOf("n"), 1, 9) };
		return m;
	}

	static byte[] dump(Prototype p, boolean strip, boolean bigEndian) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DumpState.dump(p, out, strip, bigEndian);
		return out.toByteArray();
	}

	static LuaClosure load(byte[] chunk, String mode) {
		LuaTable env = new LuaTable();
		env.set(LuaValue.valueOf("short"), LuaValue.valueOf(7));
		return (LuaClosure) new Globals().load(new ByteArrayInputStream(chunk), "=name", mode, env);
	}

	static void assertRuns(LuaClosure c) {
		Varargs r = c.invoke(LuaValue.NONE);
		assertEquals(5, r.narg());
		assertEquals("42.5", r.arg(1).tojstring());
		assertEquals("7", r.arg(2).tojstring());
		assertEquals(LONG, r.arg(3).tojstring());
		assertSame(LuaValue.TRUE, r.arg(4));
		assertTrue(r.arg(5).isnil());
	}

	@Test
	public void dumpedChunkLoadsBackAndRunsTheSame() throws Exception {
		Prototype m = proto();
		byte[] chunk = dump(m, false, false);
		byte[] header = { 0x1b, 'L', 'u', 'a', 0x53, 0, 0x19, (byte) 0x93, '\r', '\n', 0x1a, '\n', 4, 8, 4, 8, 8, 0x78, 0x56, 0 };
		assertArrayEquals(header, Arrays.copyOf(chunk, header.length));
		LuaClosure c = load(chunk, "b");
		assertRuns(c);
		Prototype l = c.p, f = l.p[0];
		assertArrayEquals(m.code, l.code);
		assertArrayEquals(m.lineinfo, l.lineinfo);
		for (int i = 0; i < m.k.length; i++)
			assertTrue(m.k[i].raweq(l.k[i]) || m.k[i].isnil() && l.k[i].isnil());
		assertTrue(l.k[2] instanceof LuaDouble && l.k[3] instanceof LuaLong);
		assertEquals("@test.lua", l.source.tojstring());
		assertEquals("@test.lua", f.source.tojstring());
		assertEquals("n 1-9", l.locvars[0].tojstring());
		assertEquals("_ENV", l.upvalues[0].name.tojstring());
		assertEquals("0 instack n", f.upvalues[0].toString());
		assertEquals("1 2 4 6 1", l.is_vararg + " " + f.linedefined + " " + f.lastlinedefined + " " + l.maxstacksize + " " + f.numparams);
		assertArrayEquals(chunk, dump(l, false, false));

		LuaClosure s = load(dump(m, true, false), "b");
		assertRuns(s);
		assertEquals("=?", s.p.source.tojstring());
		assertEquals("=?", s.p.p[0].source.tojstring());
		assertEquals(0, s.p.lineinfo.length + s.p.locvars.length + s.p.p[0].lineinfo.length);
		assertNull(s.p.upvalues[0].name);

		byte[] big = dump(m, false, true);
		assertFalse(Arrays.equals(chunk, big));
		assertRuns(load(big, "b"));
		assertArrayEquals(big, dump(load(big, "b").p, false, true));
	}

	@Test
	public void badChunksAreRejected() throws Exception {
		byte[] chunk = dump(proto(), false, false);
		assertLoadError("name: bad binary format (truncated chunk)", Arrays.copyOf(chunk, chunk.length - 3), "b");
		assertLoadError("name: bad binary format (truncated chunk)", Arrays.copyOf(chunk, 10), "b");
		byte[] foreign = chunk.clone();
		foreign[3] = 'x';
		assertLoadError("name: bad binary format (not a binary chunk)", foreign, "b");
		byte[] old = chunk.clone();
		old[4] = 0x52;
		assertLoadError("name: bad binary format (version mismatch)", old, "b");
		byte[] sizes = chunk.clone();
		sizes[15] = 4;
		assertLoadError("name: bad binary format (lua_Integer size mismatch)", sizes, "b");
		assertLoadError("attempt to load a binary chunk (mode is 't')", chunk, "t");
		try {
			new Globals().load(LuaValue.valueOf(Arrays.copyOf(chunk, 30)));
			fail();
		} catch (LuaError e) {
			assertEquals("binary string: bad binary format (truncated chunk)", e.getMessage());
		}
	}

	static void assertLoadError(String message, byte[] chunk, String mode) {
		try {
			load(chunk, mode);
			fail("loaded: " + message);
		} catch (LuaError e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void printListsInstructionsConstantsAndUpvalueValues() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = Print.ps;
		Print.ps = new PrintStream(out, true, "UTF-8");
		try {
			Print.print(proto());
		} finally {
			Print.ps = saved;
		}
		String listing = out.toString("UTF-8");
		assertTrue(listing.startsWith(Print.HEADER + "\n"));
		assertTrue(listing.contains("main <test.lua:0-0> (9 instructions)\n0+ params, 6 slots, 1 upvalue, 1 local, 6 constants, 1 function\n"));
		assertTrue(listing.contains("\t5\t[6]\tGETTABUP \t2 0 -5\t; _ENV \"short\"\n"));
		assertTrue(listing.contains("\t2\t[2]\tCLOSURE  \t1 0\t; <test.lua:2-4>\n"));
		assertTrue(listing.contains("\t3\t[5]\tLOADK    \t2 -3\t; 2.5\n"));
		assertTrue(listing.contains("\t6\t\"a \\\"long\\\" string\\nthat needs more than forty bytes\"\n"));
		assertTrue(listing.contains("function <test.lua:2-4> (3 instructions)\n1 param,"));
		assertTrue(listing.contains("\t2\t[3]\tADD      \t1 0 1\n"));
		assertTrue(listing.contains("upvalues (1):\n\t0\tn\t1\t0\n"));

		File tail = File.createTempFile("tail", ".txt");
		try {
			Print.saveTail(load(dump(proto(), false, false), "b"), tail.getPath());
			String text = new String(Files.readAllBytes(tail.toPath()), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("\n\t0\t_ENV\ttable: 0x"));
		} finally {
			tail.delete();
		}
	}
}
