package android.ext;

import JaldeRel.StringDecoder2;

import android.content.Intent;
import android.fix.StringHasher;
import android.net.Uri;
import android.widget.Toast;

import lasm.ShortArrayDecoder;
import lasm.ShortDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

public final class OpenUriFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {2567, 2565, 2562, 2565, 2567, 2677, 2562, 2676, 2567, 2560, 2562, 2678, 1621,
			1619, 1616, 1621, 1621, 1628, 1621, 1620, 1616, 1620, 1621, 1569, 1647, 1641, 1647, 1565, 1647, 1638, 1642,
			1565, 1647, 1645, 1642, 1566};

	final Script script;

	OpenUriFunction(Script script) {
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs call(Varargs args) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int key = 0x1abc71 ^ StringHasher.hash("\u06e3\u06e1\u06e4");
		intent.setData(Uri.parse(
				TextDecoder.decodeDouble(
					new byte[] { 94, 16, 66, 11, 69, 6, 93, 18, 87, 15, 84, 19, 90, 91, 28, 75, 87, 10, 73, 32, 84, 1, 91, 23, 28, 16, 94, 75, 68, 17, 12, 20, 65, 8, 8, 11, 71, 21, 67, 65, 6, 34, 22, 83, 117, 65, 7, 37, 66, 12, 29, 21, 68, 77, 80, 14, 94, 65, 7, 37, 80, 6, 90, 73, 87, 10, 93, 68, 1, 34, 68, 14, 22, 83, 117, 21, 71, 70, 0, 39, 85, 22, 90, 14, 22, 82, 119, 5, 69, 19, 22, 83, 5, 20, 16, 80, 119, 0, 93, 0, 71, 12, 90, 5, 22, 86, 3, 8, 22, 82, 119},
					StringTable.toKey(ShortDecoder.decode(KEY_DATA, 0x1abda5 ^ StringHasher.hash("\u06e5\u06e0\u06e0"),
							0x1ac14a ^ StringHasher.hash("\u06e6\u06df\u06df"), key)),
					1009368833.0).
				concat(args.checkjstring(1))));
		try {
			Tools.getContext().startActivity(intent);
		} catch (Exception e) {
			int key2 = 0xda18 ^ StringHasher.hash("\u06e4\u06e1");
			Tools.showToast(TextDecoder.decodeBool(
					new byte[] { -47, -1, -101, -36, -51, -67, -33, -64, -76, -33, -22, -65, 102, -123, -71, -81, -122, -102, -66, -117, -110, -68, -124, -82, -77, -124, -72, -79, -123, -88, -101, -121, -119, -76, -123, -96, -104, -123, -67, -72},
					 StringTable.toKey(StringDecoder2.decode(KEY_DATA,
							 0x1ac9c4 ^ StringHasher.hash("\u06e8\u06e7\u06e7"),
							 0x1ac589 ^ StringHasher.hash("\u06e7\u06e3\u06e1"), key2)),
					 true), Toast.LENGTH_LONG);
		}
		return LuaValue.NIL;
	}

	@Override
	String getName() {
		int key = 0x1ac732 ^ StringHasher.hash("\u06e6\u06e0\u06e7");
		return TextDecoder.decodeDouble(new byte[] { 80, 95, 31, 9, 89, 2, 102, 77, 95, 75, 67, 23, 69, 81, 95, 4, 16, 8, 82, 65, 24, 67, 29, 93, 23, 86, 88, 15},
				StringTable.toKey(ShortArrayDecoder.decode(KEY_DATA, 0xdc1e ^ StringHasher.hash("\u06e0\u06e6"),
						0x1aaeeb ^ StringHasher.hash("\u06e1\u06e2\u06e8"), key)), -458715404.0);
	}
}
