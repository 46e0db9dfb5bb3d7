/*
 * Returns a DigestPairResult built from the call's arguments and its first two arguments read as
 * Lua strings.
 */
package luaj.lib;

import JaldeRel.socket.ApiCallHelper;

import luaj.Varargs;

public final class DigestPairFunction extends VarargsFunction {
	@Override
	public Varargs invoke(Varargs varargs) {
		return new DigestPairResult(varargs, ApiCallHelper.argLuaString(varargs, 1), ApiCallHelper.argLuaString(varargs, 2));
	}
}
