/*
 * Lua function that returns three values: its VarargsInvoker, its first argument and, through
 * zeroOrNull, the number ZERO. Together they take the shape of a generic-for triple: an iterator,
 * a state and a starting control value.
 */
package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.AppHelper;
import JaldeRel.socket.ApiCallHelper;

import luaj.LuaNumber;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.CompatUtils2;

final class ValueAppender extends VarargsFunction {
	VarargsInvoker invoker = new VarargsInvoker();

	/**
	 * Returns ZERO only when the guard is negative, and null otherwise.
	 */
	public static LuaNumber zeroOrNull() {
		return AppHelper.guardAppHelper() < 0 ? ZERO
				: null;
	}

	public static Varargs appendValues(Object prefix, Object result, Object error) {
		return CompatUtils2.guardUtils2() >= 0 ? varargsOf((LuaValue) prefix,
				(LuaValue) result, (Varargs) error) : null;
	}

	public static VarargsInvoker invokerOf(Object o) {
		return ApiCallHelper.guardApiCall() < 0 ? ((ValueAppender) o).invoker
				: null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		return appendValues(invokerOf(this), AppUtils.argAt(args, 1),
				zeroOrNull());
	}
}
