package luaj;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import luaj.compiler.LuaC;

/**
 * The global table of a Lua state, with what loading and running code needs: the compiler of
 * source chunks, the loader of binary ones, the standard streams and the running thread.
 */
public class Globals extends LuaTable {

	/** Compiles Lua source into a prototype. */
	public interface Compiler {
		Prototype compile(InputStream stream, String chunkname) throws IOException;
	}

	/** Reads a binary chunk back into a prototype. */
	public interface Undumper {
		Prototype undump(InputStream stream, String chunkname) throws IOException;
	}

	public InputStream STDIN = System.in;
	public PrintStream STDOUT = System.out;
	public PrintStream STDERR = System.err;

	/** The thread that runs this state's code. */
	public LuaThread running = new LuaThread(this);

	public Compiler compiler = LuaC.instance;
	public Undumper undumper = LoadState.instance;

	/** The base library loaded into these globals, if any. */
	public luaj.lib.BaseLib baselib;

	/** The debug library loaded into these globals, if any: the VM tells it of calls and returns. */
	public luaj.lib.DebugLib debuglib;

	/** Whether the full set of functions is offered. */
	public boolean fullVersion;

	/**
	 * Loads the chunk held in a string value, named by its own text, with this table as its environment;
	 * any other value is a library, installed into this table by calling it with an empty name.
	 */
	public LuaValue load(LuaValue script) {
		if (!script.isstring()) return script.call(EMPTYSTRING, this);
		LuaString s = script.checkstring();
		return load(new ByteArrayInputStream(s.m_bytes, s.m_offset, s.m_length), s.tojstring(), "bt", this);
	}

	/**
	 * Loads a chunk as a function whose environment is env: source text when mode holds 't',
	 * a binary chunk when it holds 'b'.
	 */
	public LuaValue load(InputStream is, String chunkname, String mode, LuaValue env) {
		try {
			Prototype p = loadPrototype(is, chunkname, mode);
			return new LuaClosure(p, env);
		} catch (LuaError e) {
			throw e;
		} catch (Exception e) {
			return error("load " + chunkname + ": " + e);
		}
	}

	/** Compiles or reads back the chunk, as its first byte tells and mode allows. */
	public Prototype loadPrototype(InputStream is, String chunkname, String mode) throws IOException {
		if (!is.markSupported())
			is = new BufferedInputStream(is);
		is.mark(1);
		int first = is.read();
		is.reset();
		if (first == LoadState.LUA_SIGNATURE[0]) {
			if (mode.indexOf('b') < 0)
				error("attempt to load a binary chunk (mode is '" + mode + "')");
			return undumper.undump(is, chunkname);
		}
		if (mode.indexOf('t') < 0)
			error("attempt to load a text chunk (mode is '" + mode + "')");
		return compiler.compile(is, chunkname);
	}
}
