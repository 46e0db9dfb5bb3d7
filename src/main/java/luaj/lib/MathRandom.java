/*
 * Implements a random-number function over a per-instance java.util.Random. With no arguments it
 * yields a double, with one argument m an integer in 1..m, and with two arguments m and n an
 * integer in m..n. Three arguments always raise an argument error. Integer results come from
 * nextLongPositive, which folds the generator's signed long into the non-negative range before it
 * is reduced modulo the span. The random field is not final, and MathRandomSeed replaces it, which
 * resets the sequence for every later call.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.AppHelper;
import JaldeRel.TextHelper;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketCodec;
import JaldeRel.socket.SocketKeys;

import android.ext.CastHelper;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.ext.ExtGate;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.util.Random;

import lasm.ArgPacker;

import luaj.LuaLong;
import luaj.LuaNumber;
import luaj.LuaValue;

import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.NumberKeys;
import app.crypto.ScriptHelper;

class MathRandom extends LibFunction {
	private static final short[] DATA = {2670, 2663, 2670, 2588, 2667, 2588, 2670, 2662, 2670, 2666, 2670, 2586, 1617, 1622, 1617, 1617, 1620, 1629, 1620, 1628, 1620, 1620, 1620, 1629, 1313, 1316, 1313, 1363, 1316, 1364, 1313, 1321, 1313, 1318, 1316, 1321, 1987, 1994, 1987, 1987, 1990, 1969, 1987, 1994, 1987, 1990, 1987, 1975};
	/**
	 * Shared by all call overloads and swapped for a new instance when reseeded.
	 */
	Random random = new Random();

	// Folds negative values into the non-negative long range.
	private long nextLongPositive() {
		long l = CompatBridge.nextLong(randomOf(MathRandom.this));
		// Adding Long.MAX_VALUE + 1 maps each negative value into the non-negative range without
		// overflow: -1 becomes Long.MAX_VALUE and Long.MIN_VALUE becomes 0.
		return l >= 0 ? l : l + Long.MAX_VALUE + 1;
	}

	public static LuaLong wrapLong(long val) {
		return ValueHelper.gate() > 0 ? valueOf(val) : null;
	}

	public static LuaNumber wrapDouble(double val) {
		return AppHelper.gate() < 0 ? valueOf(val) : null;
	}

	public static Random randomOf(Object receiver) {
		return MenuHelper.gate() < 0 ? (((MathRandom) receiver)).random : null;
	}

	public static short[] dataOf() {
		return CompatHelpers.gate() >= 0 ? DATA : null;
	}

	public static LuaValue raiseArg(int index, Object po) {
		return CompatHelper.gate() > 0 ? LibFunction.argerror(index, (String) po) : null;
	}

	public static long nextLongOf(Object receiver) {
		return CanvasTable.gate() > 0 ? ((MathRandom) receiver).nextLongPositive() : 0;
	}

	@Override
	public LuaValue call() {
		return wrapDouble(CastHelper.cast(randomOf(MathRandom.this)));
	}

	@Override
	public LuaValue call(LuaValue u) {
		long m = CompatUtils.toLong(u);
		// An m below 1 is reported as an error on argument 1, ahead of the modulo below, which
		// would divide by zero for m = 0.
		if (1 > m) {
			byte[] keyData = {81, 86, 23, 85, 68, 66, 89, 84, 67, 89, 69, 20, 93, 85, 19, 68, 79};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(CompatBridge.seed()) ^ 54873;
			raiseArg(1, ByteArrayDecoder.decode(keyData, ArgPacker.pack(
					ObfuscatedHelpers.decrypt(_sig, IntXorHelper.mask(ApiGateway.key()) ^ 1748858, IntXorHelper.mask(ExtGate.key()) ^ 1755392, keyId)), 30111));
		}
		// Example: m = 6 and a draw of 20 give 20 % 6 + 1 = 3, so results span 1..6.
		return wrapLong(nextLongOf(MathRandom.this) % m + 1);
	}

	@Override
	public LuaValue call(LuaValue u, LuaValue v) {
		long m = CompatUtils.toLong(u), n = CompatUtils.toLong(v);
		// An upper bound below the lower bound is reported as an error on argument 2.
		if (n < m) {
			byte[] keyData = {10, 8, 69, 85, 64, 70, 2, 10, 17, 89, 65, 16, 6, 11, 65, 68, 75};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(NumberKeys.key()) ^ 1751968;
			raiseArg(2, CompatBridge.decode(keyData, ArgPacker.pack(
					TextHelper.decrypt(_sig, IntXorHelper.mask(ScriptHelper.key()) ^ 1747756, IntXorHelper.mask(CompatBridge.salt()) ^ 1749736, keyId)), 3.4967123E8f));
		}
		// n now holds the span width minus one. For m = 3 and n = 7 it is 4, so r falls in 0..4
		// and the results in 3..7.
		n -= m;
		// n can be negative here only if the subtraction overflowed. For example, m = -1 and n =
		// Long.MAX_VALUE wrap to Long.MIN_VALUE.
		if (n < 0) {
			byte[] keyData = {93, 86, 18, 85, 71, 23, 85, 84, 70, 68, 90, 14, 20, 84, 7, 66, 82, 4};
			short[] _sig = dataOf();
			int keyId = IntXorHelper.mask(AppHelper.key()) ^ 1747896;
			raiseArg(2, CodecHelpers.decode(keyData, ArgPacker.pack(
					IntToString.decrypt(_sig, IntXorHelper.mask(SocketKeys.key()) ^ 1748733, IntXorHelper.mask(MenuCompatUtils.key()) ^ 56494, keyId)), -586201009L));
		}
		long r = nextLongOf(MathRandom.this);
		// For n = Long.MAX_VALUE, n + 1 would wrap to Long.MIN_VALUE, so the modulo is skipped.
		// The non-negative draw already lies in 0..Long.MAX_VALUE.
		if (n != Long.MAX_VALUE) r %= n + 1;
		return wrapLong(m + r);
	}

	@Override
	public LuaValue call(LuaValue u, LuaValue v, LuaValue w) {
		// Three arguments are always rejected as an error on argument 3, built from its own
		// keyData and the shared DATA table.
		byte[] keyData = {76, 92, 12, 17, 90, 85, 86, 74, 67, 80, 69, 83, 77, 94, 6, 95, 67, 71};
		short[] _sig = dataOf();
		int keyId = IntXorHelper.mask(TextHelper.key()) ^ 56107;
		return raiseArg(3, CompatBridge.decode(keyData, ArgPacker.pack(
				MenuHelper.decrypt(_sig, IntXorHelper.mask(SocketCodec.key()) ^ 1750746, IntXorHelper.mask(TextHelper.salt()) ^ 56299, keyId)), -4.5137894E8f));
	}
}
