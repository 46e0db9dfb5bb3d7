/*
 * Exposes a two-argument script function that sets the value of the Config entry whose integer id
 * is the first argument to the second argument, then saves and refreshes the config.
 */
package android.ext;

import android.app.StringDecryptor;
import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class ConfigWriter extends AbstractDumpFunction {

	private static final short[] keys = {2779, 2781, 2782, 2777, 2779, 2733, 2782, 2733, 2782, 2780, 2779, 2733};

	@Override
	protected int getNumArgs() {
		return 2;
	}

	@Override
	public Varargs call(Varargs args) {
		// If any step throws, the result is false, but earlier steps are not undone; for example,
		// a failure in save leaves the new value already set in memory.
		boolean val = true;
		try {
			Config.get(args.checkint(1)).value = args.checkint(2);
			Config.save();
			Config.updateConst();
		} catch (Exception e) {
			val = false;
		}
		return val ? LuaValue.TRUE : LuaValue.FALSE;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {5, 83, 74, 71, 85, 17, 33, 91, 10, 82, 89, 2, 74, 93, 10, 64, 16, 12, 6, 24, 13, 90, 68, 69, 20, 85, 8, 65, 85, 76, 66, 25, 90, 20, 82, 10, 13, 88, 1, 85};
		short[] ss = keys;
		int i = 0x1abc6f ^ StringDecoder.codeOf("\u06e3\u06e3\u06e1");
		return XorDecoder.decodeWithDouble(data,
				StringTable.toKey(StringDecryptor.slice(ss, 0xdc02 ^ StringDecoder.codeOf("\u06e0\u06e2"),
				0x1aaea5 ^ StringDecoder.codeOf("\u06e1\u06e0\u06e8"), i)), 1.522654353E09);
	}

}
