/*
 * Exposes a one-argument script function that stores an integer in the slot_config Config entry,
 * saves it and returns nil. It also overrides value dumping so that integer values of type 1 are
 * written with the script state's stateSlot.
 */
package android.ext;

import JaldeRel.StringDecoderV2;

import android.fix.StringDecoder;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class ScriptConfigWriter extends AbstractDumpFunction {
	
	private static final short[] keys = {2328, 2328, 2333, 2330, 2328, 2408, 2328, 2414, 2328, 2330, 2328, 2415};
	
	final Script script;
	
	ScriptConfigWriter(Script script) {
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs call(Varargs args) {
		int val = args.checkint(1);
		// A non-integer argument fails in checkint before anything is stored.
		Config.get(R.id.slot_config).value = val;
		Config.save();
		return LuaValue.NIL;
	}

	@Override
	protected boolean dumpValue(Writer w, int type, LuaValue value) throws IOException {
		boolean val;
		switch(type) {
		// A type 1 value that is not an integer falls through to the default case and is dumped by
		// the inherited code.
		case 1:
			if(value.isint()) {
				val = dumpInt(w, script.state.stateSlot, value);
				break;
			}
		default:
			val = super.dumpValue(w, type, value);
			break;
		}
		return val;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {3, 83, 72, 23, 0, 22, 54, 85, 8, 3, 0, 17, 76, 93, 8, 16, 69, 16, 5, 90, 1, 1, 22, 75, 68, 25, 88, 68, 11, 11, 8};
		short[] ss = keys;
		int i = 0x1acb05 ^ StringDecoder.codeOf("\u06e6\u06e6\u06e8");
		return XorDecoder.decodeWithFlag(data,
				StringTable.toKey(StringDecoderV2.slice(ss, 0x1ab669 ^ StringDecoder.codeOf("\u06e3\u06e2\u06e8"),
				0x1aaeae ^ StringDecoder.codeOf("\u06e1\u06e0\u06e1"), i)), false);
	}

}
