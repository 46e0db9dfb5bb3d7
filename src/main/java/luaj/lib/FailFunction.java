/*
 * Raises an argument error at position 1 when called with no arguments. The message is decoded
 * from a byte array with a key taken from a slice of KEY_TABLE.
 */
package luaj.lib;

import JaldeRel.AppHelper;

import android.ext.AndroidLuaBridge;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.compiler.CompilerUtils;

import app.crypto.RuntimeHelper;

class FailFunction extends LibFunction {
	/**
	 * Only the zero-argument path reads this table, through keyTable().
	 */
	private static final short[] KEY_TABLE = {1939, 1937, 1939, 1937, 1939, 2017, 1939, 2016, 1942, 1939, 1942, 2016};

	// The static accessors only yield their value while the runtime guard holds.
	public static short[] keyTable() {
		return AndroidLuaBridge.guard() < 0 ? KEY_TABLE : null;
	}

	public static LuaValue raiseArgError(int index, Object message) {
		return AndroidLuaBridge.guard() < 0 ? argerror(index, (String) message) : null;
	}

	@Override
	public LuaValue call() {
		byte[] messageBytes = {71, 80, 81, 88, 7, 69, 86, 73, 67, 81, 1, 17, 86, 85, 31, 20, 5, 10, 71, 17, 93, 91, 66,
				19, 82, 93, 70, 81};
		short[] messageTable = keyTable();
		// The key and both slice arguments are each a constant XORed with a seed, so the decoded
		// text depends on those seeds at run time.
		int messageKey = 0xdb7f ^ IntXorHelper.toInt(AppHelper.secondarySeed());
		return raiseArgError(1,
				RuntimeHelper.decode(messageBytes,
				ArgPacker.toKey(MenuHelper.slice(messageTable, 0x1ab667 ^ IntXorHelper.toInt(LibSeeds.seed()),
				0x1aab6e ^ IntXorHelper.toInt(CompilerUtils.seed()), messageKey)), -5.5483749E08));
	}
}
