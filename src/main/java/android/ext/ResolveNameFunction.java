package android.ext;

import android.fix.StringHasher;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.HexPairDecoderB;
import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class ResolveNameFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {419, 417, 422, 422, 422, 471, 419, 466, 422, 420, 422, 430};

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs call(Varargs args) {
		String name = args.checkjstring(1);
		return LuaValue.valueOf(Tools.resolveName(name));
	}

	@Override
	String getName() {
		int key = 0x1abf33 ^ StringHasher.hash("\u06e5\u06e8\u06e8");
		return TextDecoder.decodeLong(
			new byte[] { 1, 84, 28, 12, 67, 97, 7, 80, 89, 4, 87, 84, 47, 93, 65, 17, 81, 93, 10, 86, 86, 77, 67, 69, 20, 90, 92, 2, 16, 65, 13, 84, 27, 69, 29, 15, 70, 81, 93, 10, 92},
			StringTable.toKey(HexPairDecoderB.decode(KEY_DATA, 0x1abea1 ^ StringHasher.hash("\u06e5\u06e8\u06e4"),
					0x1ac604 ^ StringHasher.hash("\u06e7\u06e7\u06e8"), key)),
			-576170987L);
	}
}
