package android.ext;

import android.fix.StringHasher;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.DialogShownSlicer;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class MainDialogShownFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {771, 769, 771, 774, 774, 775, 771, 783, 774, 884, 771, 884};

	@Override
	protected int getNumArgs() {
		return 0;
	}

	@Override
	public Varargs call(Varargs args) {
		return LuaValue.valueOf(MainService.instance.mainDialog != null);
	}

	@Override
	String getName() {
		int key = 0x1ab1b7 ^ StringHasher.hash("\u06e2\u06e1\u06e0");
		return TextDecoder.decodeBool(new byte[] { 1, 4, 23, 8, 74, 52, 15, 16, 80, 3, 85, 7, 78, 74, 25, 76, 7, 66, 4, 12, 86, 13},
				StringTable.toKey(DialogShownSlicer.slice(KEY_DATA,
						0x1ac202 ^ StringHasher.hash("\u06e6\u06e5\u06e1"),
						0x1ab2aa ^ StringHasher.hash("\u06e2\u06e2\u06e6"), key)), false);
	}
}
