/*
 * Compares two integer arguments as unsigned 64-bit values and returns TRUE when the first is
 * lower, otherwise FALSE.
 */
package luaj.lib;

import JaldeRel.canvas.CanvasTable;

import android.ext.AddressGate;
import android.menu.MenuGate;

import luaj.LuaBoolean;
import luaj.LuaValue;

final class MathUnsignedLess extends TwoArgFunction {
	public static long checkLong(Object receiver, int index, Object a) {
		return AddressGate.gate() < 0 ? MathLib.checklong((LibFunction) receiver, index, (LuaValue) a) : 0;
	}

	public static LuaBoolean falseValue() {
		return MenuGate.gate() >= 0 ? FALSE : null;
	}

	public static LuaBoolean trueValue() {
		return CanvasTable.gate() > 0 ? TRUE : null;
	}

	@Override
	public LuaValue call(LuaValue r, LuaValue i) {
		// Both arguments are checked as longs first. For x = -1, the largest unsigned value, and y
		// = 1, x < y is true but the signs differ, so the result flips to FALSE.
		long x = checkLong(MathUnsignedLess.this, 1, r), y = checkLong(MathUnsignedLess.this, 2, i);
		// Signed comparison flipped when the signs differ gives the unsigned order.
		return (x < y ^ (x < 0 ^ y < 0)) ? trueValue() : falseValue();
	}
}
