/*
 * Runnable that carries a long value and, when run, passes it to timeJump on the DaemonManager
 * held by the current MainService. Each step goes through a static accessor that returns the field
 * only when its guard() check passes, and null or 0L otherwise.
 */
package android.ext;

import android.app.ResourceDecoder;
import android.lang.LengthGate;
import android.menu.StringDecoder;

import app.crypto.CompatGuards;

class DaemonTask implements Runnable {
	private final long value;
	
	DaemonTask(long value) {
		this.value = value;
	}
	
	public static DaemonManager getDaemonManager(Object service) {
		return StringDecoder.guard() < 0 ? ((MainService) service).mDaemonManager : null;
	}
	
	public static long getValue(Object task) {
		return ResourceDecoder.guard() < 0 ? ((DaemonTask) task).value : 0L;
	}
	
	public static void pushValue(Object manager, long value) {
		if (CompatGuards.guard() > 0)
			((DaemonManager) manager).timeJump(value);
	}
	
	@Override
	public void run() {
		pushValue(getDaemonManager(LengthGate.getService()), getValue(this));
	}
}
