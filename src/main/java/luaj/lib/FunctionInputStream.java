package luaj.lib;

import luaj.LuaFunction;

/** The chunk that a function gives piece by piece, as load reads it: a {@link LuaInputStream} over the function. */
class FunctionInputStream extends LuaInputStream {
	FunctionInputStream(LuaFunction function) {
		super(function);
	}
}
