/*
 * Passes call arguments to StringLib.str_find_aux with true, but only when StringDecoder.status()
 * is negative; otherwise returns null.
 */
package luaj.lib;

import android.menu.StringDecoder;

import luaj.Varargs;

final class StringArgs extends VarargsFunction {

	public static Varargs toVarargs(Object v, boolean o) {
		boolean flag = (StringDecoder.status() < 0) ? true : false;
		return (flag) ? StringLib.str_find_aux((Varargs) v, o) : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		return toVarargs(args,true);
	}
}
