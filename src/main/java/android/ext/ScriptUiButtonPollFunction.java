package android.ext;

import JaldeRel.StringDecryptor;

import android.fix.StringHasher;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class ScriptUiButtonPollFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {1004, 1000, 1004, 1002, 1004, 920, 1004, 922, 1004, 1007, 1001, 922};

	@Override protected int getNumArgs() {
		return 0;
	}

	@Override
	public Varargs call(Varargs args) {
		MainService main = MainService.instance;
		LuaValue ret = LuaValue.NIL;
		if (main.scriptUiButton != null) {
			if (main.scriptUiButtonClicked) {
				main.scriptUiButtonClicked = false;
				ret = LuaValue.TRUE;
			} else {
				ret = LuaValue.FALSE;
			}
		}
		return ret;
	}

	@Override
	String getName() {
		int key = 0x1acb31 ^ StringHasher.hash("\u06e8\u06e0\u06e5");
		return TextDecoder.decodeInt(
			new byte[] { 82, 82, 27, 94, 66, 37, 89, 92, 86, 92, 84, 2, 96, 92, 119, 66, 69, 18, 90, 91, 29, 30, 17, 75, 11, 21, 87, 88, 94, 10, 21, 73, 73, 23, 95, 15, 89},
			StringTable.toKey(StringDecryptor.decode(KEY_DATA, 0x1ac5a7 ^ StringHasher.hash("\u06e7\u06e4\u06e4"),
					0x1ab66a ^ StringHasher.hash("\u06e3\u06e2\u06e5"), key)),
			-25651);
	}
}
