package luaj.lib;

import luaj.LuaValue;
import luaj.Varargs;

/**
 * Base class for library functions of one argument that return one value: subclasses implement
 * {@link #call(LuaValue)}; a missing argument is nil and extra ones are dropped.
 */
public abstract class OneArgFunction extends LibFunction {

	public abstract LuaValue call(LuaValue arg);

	public OneArgFunction() {
	}

	public final LuaValue call() {
		return call(NIL);
	}

	public final LuaValue call(LuaValue arg1, LuaValue arg2) {
		return call(arg1);
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3) {
		return call(arg1);
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3, LuaValue arg4) {
		return call(arg1);
	}

	public Varargs invoke(Varargs varargs) {
		return call(varargs.arg1());
	}
}
