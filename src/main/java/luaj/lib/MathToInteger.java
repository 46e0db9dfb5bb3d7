/*
 * Converts an argument that GuardedCalls.isNumber accepts into a LuaLong via ObjectBridge.toLong,
 * and returns NIL for anything else. Each helper returns null instead when its gate check fails.
 */
package luaj.lib;

import android.menu.MenuGate;

import luaj.LuaLong;
import luaj.LuaValue;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;

import app.crypto.ObjectBridge;

final class MathToInteger extends OneArgFunction {
	public static LuaLong wrapLong(long d) {
		return CompilerUtils.gate() > 0 ? valueOf(d) : null;
	}

	public static LuaValue nilOrNull() {
		return MenuGate.gate() >= 0 ? NIL : null;
	}

	@Override
	public LuaValue call(LuaValue x) {
		return GuardedCalls.isNumber(x) ? wrapLong(ObjectBridge.toLong(x)) : nilOrNull();
	}
}
