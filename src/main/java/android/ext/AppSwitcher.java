/*
 * Exposes a one-argument script function that points the process scanner at an entry of the
 * script's app list, chosen by package name or by list index, and reports whether the service's
 * current process then matches that package. Each switch goes through the service's scanner,
 * refreshes the status bar and marks the scanner dirty, and the function ends by calling
 * setCheckReput(true) and returning a Lua boolean.
 */
package android.ext;

import JaldeRel.canvas.KeySlicer;

import android.fix.StringDecoder;

import java.util.List;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class AppSwitcher extends AbstractDumpFunction {
	
	private static final short[] keys = {1686, 1695, 1686, 1687, 1686, 1686, 1683, 1767, 1683, 1687, 1683, 1764};

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs invoke(Varargs arg) {
		MainService service = MainService.instance;
		// The check flag is set before any switch; the same call is repeated on every path at the
		// end.
		service.mAppDetector.setCheckReput(true);
		List<AppEntry2> list = Script.appList;
		LuaValue val = arg.arg(1);
		boolean val_return = false;
		String packageName = null;
		// A null app list skips all switching and the result is false.
		if (list != null) {
			// A non-integer argument is a package name; every matching entry is switched to in
			// list order, so with duplicates the last match is the one left selected.
			if (!val.isint()) {
				packageName = val.checkjstring();
				for (AppEntry2 entry2 : list) {
					if (entry2.packageName.equals(packageName)) {
						ProcessScanner listener = service.mAppDetector;
						try {
							listener.switchTo(entry2);
						} catch (Exception e) {}
						service.updateStatusBar();
						listener.dirty = true;
					}
				}
			} else {
				// An integer argument is a zero-based list index; an out-of-range value throws
				// from List.get instead of returning false.
				AppEntry2 entry2 = list.get(val.checkint());
				ProcessScanner listener = service.mAppDetector;
				try {
					listener.switchTo(entry2);
				} catch (Exception e) {}
				service.updateStatusBar();
				listener.dirty = true;
				packageName = entry2.packageName;
			}
			// True when no process info is set or its package equals the requested one; a name
			// absent from the list switches nothing, so the current package differs and the result
			// is false.
			try {
				val_return = service.processInfo == null
					|| service.processInfo.packageName.equals(packageName)
					? true : false;
			} catch (Exception e) {
				val_return = false;
			}
		} else {
			val_return = false;
		}
		ProcessScanner listener = service.mAppDetector;
		listener.setCheckReput(true);
		listener.setCheckReput(true);
		listener.setCheckReput(true);
		service.updateStatusBar();
		return val_return ? LuaValue.TRUE : LuaValue.FALSE;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {95, 85, 22, 17, 6, 22, 104, 64, 87, 1, 6, 17, 75, 26, 81, 12, 23, 66, 81, 86, 24, 13, 17, 66, 75, 70, 74, 11, 13, 5, 24, 66, 74, 13, 0, 7, 75, 65, 103, 12, 16, 15, 93, 27, 24, 79, 93, 66, 90, 93, 87, 14, 6, 3, 86, 18, 68, 30, 67, 17, 76, 64, 81, 12, 4};
		short[] ss = keys;
		int i = 0x1ab8a1 ^ StringDecoder.codeOf("\u06e5\u06e3\u06e5");
		return XorDecoder.decodeWithFloat(data,
				StringTable.toKey(KeySlicer.slice(ss, 0x1aaf03 ^ StringDecoder.codeOf("\u06e1\u06e3\u06e5"),
				0x1aab2e ^ StringDecoder.codeOf("\u06e0\u06e2\u06e4"), i)), -5.1810634E08F);
	}

}
