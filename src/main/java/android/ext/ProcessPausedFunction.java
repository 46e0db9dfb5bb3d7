package android.ext;

import android.fix.StringHasher;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.SearchSlicer;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class ProcessPausedFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {702, 694, 699, 699, 702, 702, 699, 719, 702, 702, 699, 716};

	@Override
	protected int getNumArgs() {
		return 0;
	}

	@Override
	public Varargs call(Varargs args) {
		return LuaValue.valueOf(MainService.instance.processPaused);
	}

	@Override
	String getName() {
		int key = 0x1aadcc ^ StringHasher.hash("\u06e1\u06e5\u06e6");
		return TextDecoder.decodeDouble(new byte[] { 94, 1, 22, 11, 65, 50, 75, 9, 91, 7, 65, 17, 105, 7, 77, 17, 87, 6, 17, 79, 24, 79, 12, 66, 91, 9, 87, 14},
				StringTable.toKey(SearchSlicer.slice(KEY_DATA, 0x1ac9c2 ^ StringHasher.hash("\u06e8\u06e7\u06e1"),
						0x1aa81b ^ StringHasher.hash("\u06df\u06e8\u06e0"), key)), -730560630.0);
	}
}
