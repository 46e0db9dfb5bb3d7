/*
 * Converts its one argument with CompatHelper.convert and returns the result wrapped by
 * ValueBridge.wrap.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.ValueBridge;

import luaj.LuaValue;

public final class ValueConvertFunction extends OneArgFunction {
	@Override
	public LuaValue call(LuaValue a) {
		return ValueBridge.wrap( CompatHelper.convert( a ) );
	}
}
