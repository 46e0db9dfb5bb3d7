/*
 * Lua function that returns BufferReverser.reverse applied to its first argument and its optional
 * second argument.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.BufferReverser;

import luaj.Varargs;

final class VarargsInvoker extends VarargsFunction {
	@Override
	public Varargs invoke(Varargs args) {
		return BufferReverser.reverse(AppUtils.argAt(args, 1),
				ApiBridge.optArg(args, 2));
	}
}
