/*
 * Forwards call arguments to StringLib.str_find_aux with the flag false, and yields null when
 * CompatCalls.signal() is not positive.
 */
package luaj.lib;

import JaldeRel.canvas.CompatCalls;

import luaj.Varargs;

final class StringFindFunction extends VarargsFunction {
	public static Varargs find( Object args, boolean find )
	{
		return ( CompatCalls.signal() > 0 ? StringLib.str_find_aux( (Varargs) args, find ) : null );
	}

	@Override
	public Varargs invoke(Varargs args) {
		return find(args, false);
	}
}
