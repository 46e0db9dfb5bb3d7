package luaj.lib;

import luaj.LuaValue;

/** A math function of one float argument with a float result: subclasses implement {@link #call(double)}. */
abstract class DoubleMathFunction extends OneArgFunction {

	public LuaValue call(LuaValue arg) {
		return valueOf(call(arg.checkdouble()));
	}

	protected abstract double call(double x);
}
