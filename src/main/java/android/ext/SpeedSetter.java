/*
 * Exposes a one-argument script function that passes a speed factor for this script to the main
 * service, or returns a Lua string describing the allowed range when the factor is out of bounds.
 * Accepted values run from 1e-9 to 1e9 inclusive, and on success the method returns null.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerKeys;

import app.crypto.ScriptCodec;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class SpeedSetter extends AbstractScriptFunction {

	/**
	 * One table serves both the message pieces and the name; each decode picks its own slice
	 * through indexes computed at runtime.
	 */
	private static final short[] keys = {2184, 2184, 2189, 2188, 2184, 2303, 2184, 2297, 2184, 2189, 2189, 2189, 1595, 1597, 1595, 1609, 1598, 1610, 1595, 1613, 1595, 1597, 1595, 1594, 2563, 2567, 2563, 2565, 2563, 2672, 2563, 2571, 2563, 2561, 2563, 2571, 388, 397, 385, 385, 385, 501, 388, 389, 388, 501, 388, 497};

	final Script script;
	
	SpeedSetter(Script script) {
		super(script);
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs call(Varargs arg) {
		double num = arg.checkdouble(1);
		LuaString val;
		// Both bounds are inclusive: 1e-9 and 1e9 pass, while 0, negative values and 2e9 are
		// rejected.
		if (num < 1e-9 || num > 1e9) {
			byte[] buf0 = {55, 66, 6, 0, 6, 25, 11, 71, 23, 22, 11, 93, 1, 18, 17, 4, 12, 94, 1, 8, 67};
			int i0 = 0x1ab260 ^ StringDecoder.codeOf("\u06e4\u06e8\u06e1");
			// The message joins decoded text pieces with the rejected number and the two bounds,
			// and closes with a parenthesis.
			StringBuilder sb = new StringBuilder(XorDecoder.decodeWithDouble(buf0,
					StringTable.toKey(StringKeys.slice(keys,
					0x1abaa3 ^ StringDecoder.codeOf("\u06e4\u06e6\u06e5"),
					0x1abe24 ^ StringDecoder.codeOf("\u06e5\u06e4\u06e7"), i0)), 1.669349632E09)).append(num);
			byte[] buf1 = {23, 16};
			int i1 = 0x1abc6c ^ StringDecoder.codeOf("\u06e4\u06e4\u06e7");
			sb.append(XorDecoder.decodeWithFloat(buf1,
					StringTable.toKey(ScriptCodec.slice(keys,
					0x1aae89 ^ StringDecoder.codeOf("\u06e1\u06df\u06e3"),
					0x1abe8e ^ StringDecoder.codeOf("\u06e5\u06e7\u06e4"), i1)), 1.7528088E09F)).append(1e-9);
			byte[] buf2 = {14, 21};
			int i2 = 0x1abc36 ^ StringDecoder.codeOf("\u06e3\u06df\u06e1");
			sb.append(XorDecoder.decodeWithFlag(buf2,
					StringTable.toKey(StringDecoder.slice(keys,
					0x1ac21f ^ StringDecoder.codeOf("\u06e6\u06e5\u06e6"),
					0x1ac5e4 ^ StringDecoder.codeOf("\u06e7\u06e6\u06e7"), i2)), false)).append(1e9).append(')');
			// The message is returned as the function's result instead of being raised as an
			// error.
			val = LuaValue.valueOf(sb.toString());
		} else {
			final MainService service = MainService.instance;
			// The speed is applied per script, keyed by this script's id.
			service.setSpeed(script.getId(), num);
			val = null;
		}
		return val;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {95, 1, 76, 74, 93, 67, 107, 22, 7, 92, 92, 31, 92, 9, 23, 91, 84, 82, 24, 21, 18, 92, 93, 83, 17, 70, 79, 7, 24, 67, 74, 19, 7, 25, 68, 75, 24, 21, 22, 75, 81, 89, 95, 70, 21, 80, 76, 95, 24, 3, 16, 75, 87, 69};
		short[] ss = keys;
		int i = 0x1abff5 ^ StringDecoder.codeOf("\u06e5\u06e5\u06e1");
		return XorDecoder.decodeWithFlag(data,
				StringTable.toKey(CompilerKeys.slice(ss, 0x1abded ^ StringDecoder.codeOf("\u06e5\u06e1\u06e5"),
				0xdcd7 ^ StringDecoder.codeOf("\u06e7\u06e2"), i)), true);
	}

}
