/*
 * Reseeds the paired MathRandom by replacing its Random with a new one seeded from the integer
 * argument, so the same seed gives the same later sequence from that MathRandom. The argument is
 * checked as a long before the generator is replaced, and the call returns NONE.
 */
package luaj.lib;

import android.internal.AppHelperUtils;

import java.util.Random;

import luaj.LuaValue;
import luaj.BufferAccess;

import app.crypto.CallHelpers;

class MathRandomSeed extends OneArgFunction {
	final MathRandom mathRandom;

	MathRandomSeed(MathRandom mathRandom) {
		this.mathRandom = mathRandom;
	}

	public static MathRandom mathRandomOf(Object receiver) {
		return CallHelpers.gate() >= 0 ? (((MathRandomSeed) receiver)).mathRandom : null;
	}

	public static long checkLong(Object receiver, int index, Object a) {
		return AppHelperUtils.gate() >= 0 ? MathLib.checklong((LibFunction) receiver, index, (LuaValue) a) : 0;
	}

	public static LuaValue none() {
		return BufferAccess.gate() <= 0 ? NONE : null;
	}

	@Override
	public LuaValue call(LuaValue a) {
		long x = checkLong(MathRandomSeed.this, 1, a);
		mathRandomOf(MathRandomSeed.this).random = new Random(x);
		return none();
	}
}
