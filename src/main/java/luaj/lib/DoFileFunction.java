package luaj.lib;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import luaj.Globals;
import luaj.LuaError;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * dofile([filename]): runs the Lua file (the standard input without one) in the globals and
 * returns all that it returns; an error in it passes on to the caller.
 */
public class DoFileFunction extends VarargsFunction {
	private final Globals globals;

	public DoFileFunction(Globals globals) {
		this.globals = globals;
	}

	public Varargs invoke(Varargs args) {
		if (args.isnoneornil(1))
			return globals.load(globals.STDIN, "=stdin", "bt", globals).invoke(NONE);
		String filename = args.checkjstring(1);
		LuaValue f;
		try (InputStream is = new FileInputStream(filename)) {
			f = globals.load(globals.baselib.wrapStream(null, filename, true, is), "@" + filename, "bt", globals);
		} catch (IOException e) {
			throw new LuaError("cannot open " + filename);
		}
		return f.invoke(NONE);
	}
}
