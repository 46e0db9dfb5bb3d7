/*
 * Returns BufferAccess.next for the checked table in argument 1, together with the optional key in
 * argument 2.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.socket.VarargsAccess;

import luaj.Varargs;
import luaj.BufferAccess;

final class PairFunction extends VarargsFunction {
	@Override
	public Varargs invoke(Varargs args) {
		return BufferAccess.next(AppUtils.checkTable(args, 1), VarargsAccess.arg(args, 2));
	}
}
