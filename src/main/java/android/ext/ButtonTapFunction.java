package android.ext;

import android.fix.StringHasher;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class ButtonTapFunction extends AbstractScriptFunction {

	private static final short[] KEY_DATA = {3203, 3204, 3206, 3200, 3206, 3215, 3203, 3315, 3203, 3205, 3206, 3317};

	final Script script;

	ButtonTapFunction(Script script) {
		super(script);
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 3;
	}

	@Override
	public Varargs invoke(Varargs args) {
		script.tapPending = false;
		LuaValue ret = null;
		try {
			short button = (short) args.checkint(1);
			if (SearchButtonListener.searchShort(script.getState(), button, args.optlong(2, 0L), args.optlong(3, -1L))) {
				ret = LuaValue.TRUE;
			}
		} catch (NumberFormatException e) {
			ret = LuaValue.valueOf(Script.toString(e));
		}
		return ret;
	}

	@Override
	String getName() {
		int key = 0x1ac954 ^ StringHasher.hash("\u06e7\u06e6\u06e1");
		return TextDecoder.decodeLong(
			new byte[] { 7, 90, 17, 8, 14, 65, 67, 64, 66, 3},
			StringTable.toKey(ShortKeyDecoder.decode(KEY_DATA, 0x1aaf1c ^ StringHasher.hash("\u06e1\u06e4\u06df"),
					0xdcf5 ^ StringHasher.hash("\u06e8\u06e1"), key)),
			974475328L);
	}
}
