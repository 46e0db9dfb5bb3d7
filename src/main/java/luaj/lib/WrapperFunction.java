/*
 * Returns the triple a generic for loop expects from pairs. The stored PairFunction serves as the
 * iterator, the checked table from argument 1 as the state, and nil as the starting key.
 */
package luaj.lib;

import L.Mx.AppUtils;

import android.ext.AndroidLuaBridge;
import android.ext.ExtGuards;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.GateHelper;

final class WrapperFunction extends VarargsFunction {	
	final PairFunction pair;

	WrapperFunction(PairFunction pair) {
		this.pair = pair;
	}

	// The static accessors only yield their value while the runtime guard holds.
	public static Varargs results(Object first, Object second, Object rest) {
		// This accessor also accepts a zero guard value, unlike the strict comparisons in the
		// other accessors.
		return AndroidLuaBridge.guard() <= 0 ? varargsOf((LuaValue) first, (LuaValue) second, (Varargs) rest) : null;
	}

	public static LuaValue nilValue() {
		return GateHelper.guard() >= 0 ? NIL : null;
	}

	public static PairFunction pairOf(Object function) {
		return ExtGuards.guard() < 0 ? ((WrapperFunction) function).pair : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		return results(pairOf(this), AppUtils.checkTable(args, 1), nilValue());
	}

}
