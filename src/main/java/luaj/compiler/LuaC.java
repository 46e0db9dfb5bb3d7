package luaj.compiler;

import java.io.IOException;
import java.io.InputStream;

import luaj.Globals;
import luaj.LuaError;
import luaj.Prototype;

/** The compiler of Lua 5.3 source chunks into prototypes, as {@link Globals} uses it. */
public class LuaC implements Globals.Compiler {
	public static final LuaC instance = new LuaC();

	public Prototype compile(InputStream stream, String chunkname) throws IOException {
		return new ChunkCompiler().compile(stream, chunkname);
	}

	/** Stops the compilation when a check of the compiler's own state fails. */
	static void update(boolean b) {
		if (!b)
			throw new LuaError("compiler assert failed", 0);
	}
}
