/*
 * Exposes a script function that takes a table of item tables, registers each parsed item whose
 * mode is non-zero after masking with the service's daemon manager, and tags the manager with the
 * script id. It then posts a MemoryChangeNotifier to another thread and waits on a shared lock
 * until that task has called onMemoryChanged and notified the lock.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.KeyMixer;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class DaemonLoader extends AbstractDumpFunction {

	private static final short[] keys = {1937, 1940, 1937, 1941, 1937, 1936, 1937, 1944, 1937, 1939, 1937, 2023};

	/**
	 * Kept so the posted notifier can read the script id.
	 */
	final Script script;
	
	DaemonLoader(Script script) {
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 1;
	}

	@Override
	public Varargs invoke(Varargs arg) {
		LuaTable table = arg.checktable(1);
		final MainService service = MainService.instance;
		final DaemonManager daemonManager = service.mDaemonManager;
		LuaString key = Script.keyNames[1];
		for (LuaTable.Iterator it = table.iterator();it.next();) {
			LuaTable val = it.value().checktable();
			AddressItem item;
			try {
				item = Script.parseItem(null, val, (byte) 1);
			} catch (NumberFormatException e) {
				// A parse failure is rethrown as a script error that names the table key and the
				// entry.
				throw Script.parseError(it.key(), val, e);
			}
			// Only the low seven bits are kept; an entry whose mode ends up 0 is skipped and never
			// registered.
			item.mode &= 0x7f;
			if (item.mode != 0) {
				int index;
				{
					// The index comes from the entry's field named by keyNames[1], normalized and
					// parsed as a range; if parsing gives null, index 0 is used.
					String name = Script.checkjstring(val, key);
					name = Script.normalize(name);
					ParsedRange idx = SearchButtonListener.parseRange(name, false);
					index = idx != null ? idx.number : 0;
				}
				daemonManager.register(item, index);
			}
		}
		service.mDaemonManager.setScriptId(script.getId());
		Object lock = new Object();
		// The lock is taken before posting, so the notifier, which must also hold it to notify,
		// cannot notify ahead of the wait.
		synchronized (lock) {
			// Block until the posted task has handled the memory change.
			ThreadManager.post(new MemoryChangeNotifier(this, lock));
			Script.waitOn(lock);
		}
		return LuaValue.TRUE;
	}

	@Override
	String getName() {
		// The text is decoded at runtime from the byte table and a slice of the key table.
		byte[] data = {83, 80, 23, 66, 85, 66, 98, 86, 85, 68, 85, 69, 28, 67, 88, 83, 92, 83, 20, 65, 88, 93, 69, 83, 71, 30, 25, 28, 14, 22, 64, 69, 76, 84, 16, 74, 72, 23, 74, 69, 66, 95, 90, 80, 25, 70, 89, 66, 92, 23, 92, 67, 66, 89, 70};
		short[] ss = keys;
		int i = 0xdb7b ^ StringDecoder.codeOf("\u06e7\u06e1");
		return XorDecoder.decodeWithDouble(data,
				StringTable.toKey(KeyMixer.slice(ss, 0x1aab7b ^ StringDecoder.codeOf("\u06e0\u06e5\u06e0"),
				0xdc32 ^ StringDecoder.codeOf("\u06e2\u06e0"), i)), -1.270153869E09);
	}

}
