/*
 * Exposes a one-argument script function that opens the main dialog when given true, and closes
 * the dialog and hides the UI when given false. Calls that actually open or close the dialog are
 * counted per minute, and more than 30 of them in one minute call limitReached(2) on the script.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaShortDecoder;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class HotKeyHandler extends AbstractDumpFunction {

	private static final short[] keys = {1886, 1879, 1886, 1886, 1886, 1839, 1886, 1832, 1883, 1885, 1886, 1887};

	final Script script;

	/**
	 * Counts calls in the current minute bucket that changed the dialog's state.
	 */
	private int hitCount;

	/**
	 * Minute bucket taken from System.nanoTime, not from wall-clock time.
	 */
	private long lastMinute;

	HotKeyHandler(Script script) {
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs call(Varargs arg) {
		boolean check = false;
		MainService service = MainService.instance;
		if (arg.checkboolean(1)) {
			if (service.mainDialog == null) {
				check = true;
				service.onHotKeyDetected();
			}
		} else {
			if (service.mainDialog != null) {
				check = true;
				service.dismissDialog(false);
			}
			// Runs on every false call, even when no dialog was open; only an actual close counts.
			service.showApp.hideUi();
		}
		if (check) {
			// Integer division by 60e9 nanoseconds gives the bucket; a new bucket resets the
			// count, so the 31st counted call in one bucket, and every one after it, hits the
			// limit.
			long now = System.nanoTime() / (60l * 1000000000l);
			if (now != lastMinute) {
				lastMinute = now;
				hitCount = 0;
			}
			if (++hitCount > 30)
				script.limitReached(2);
		}
		return LuaValue.NIL;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {95, 84, 28, 68, 4, 76, 110, 90, 65, 94, 3, 84, 93, 27, 80, 88, 14, 84, 24, 69, 91, 68, 8, 90, 84, 86, 27, 23, 76, 6, 24, 93, 91, 91};
		short[] ss = keys;
		int i = 0x1ace65 ^ StringDecoder.codeOf("\u06e8\u06e1\u06e4");
		return XorDecoder.decodeWithFloat(data,
				StringTable.toKey(LuaShortDecoder.slice(ss,
				0x1ab608 ^ StringDecoder.codeOf("\u06e3\u06df\u06e4"),
				0x1aab32 ^ StringDecoder.codeOf("\u06e0\u06e3\u06e1"), i)), -2.8982378E08F);
	}

}
