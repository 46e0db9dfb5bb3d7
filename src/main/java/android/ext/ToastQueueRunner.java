/*
 * Body of the daemon thread started by ToastManager. After an initial 3000 ms sleep it loops until
 * the thread is interrupted, and every 1500 ms takes and clears the toast parked in
 * ToastManager.currentToast under the shared toast lock, then cancels it. When bit 0x2000 of
 * Texts.flags() is set, each pass also posts a ToastShower, which parks the toast it shows for a
 * later pass to cancel.
 */
package android.ext;

import L.Mx.ThreadState;

import JaldeRel.DustValues;
import JaldeRel.UiThread;
import JaldeRel.canvas.CanvasValues;
import JaldeRel.canvas.Fields;
import JaldeRel.canvas.ToastCalls;
import JaldeRel.socket.SocketGate;
import JaldeRel.socket.Status;
import JaldeRel.socket.Texts;

import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.lang.Bridge;
import android.menu.MenuFlags;
import android.widget.Toast;

import lasm.Chars;
import lasm.LasmGate;

import app.crypto.NpUtil;
import app.crypto.ThreadCalls;

// 队列处理线程
class ToastQueueRunner implements Runnable {
	@Override
	public void run() {
		try {
			// A failure in the start-up sleep is only logged; the loop starts anyway.
			NpUtil.sleep(3000L);
		} catch (Throwable e) {
			LogWarnCalls.logWarning(Texts.decode(
					new byte[] { 18, 14, 83, 17, 67, 101, 14, 19, 87, 3, 83, },
					Chars.toText(NpUtil.slice(getTable(),
							0x1ab2c7 ^ Bridge.mix(OverlayDialogCalls.seed()),
							0x1aafac ^ Bridge.mix(DustValues.second()),
							0x1ac290 ^ Bridge.mix(HandlerCalls.seed()))),
					false, false), e);
		}
		while (!ThreadState.isInterrupted(ThreadCalls.current())) {
			try {
				Toast newPendingToast = null;
				synchronized (getToastLock()) {
					// 取出待取消的 Toast
					newPendingToast = getPendingToast();
					setPendingToast(null);
				}
				// The ShowER is posted after this pass has taken the parked toast, so the toast it
				// parks is cancelled on the next pass, about 1500 ms later, or earlier by
				// ToastManager.show.
				if ((Texts.flags() & 0x2000) != 0)
					UiThread.post(new ToastShower(this));
				cancelPending(newPendingToast);
				// 等待 1.5 秒
				NpUtil.sleep(1500L);
			} catch (Throwable e) {
				// Catching InterruptedException clears the flag, so it is set again before leaving
				// the loop; any other Throwable is logged and the loop continues.
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
					break;
				}
				LogWarnCalls.logWarning(TextDecoder.decode(
						new byte[] { 67, 10, 82, 23, 17, 97, 95, 23, 86, 5, 1, },
						Chars.toText(Status.slice(getTable(),
								0x1aaf31 ^ Bridge.mix(UiThread.seed()),
								0x1ac5ab ^ Bridge.mix(ToastCalls.seed()),
								0x73b ^ Bridge.mix(CanvasValues.fourth()))),
						-1.2309984E9f), e);
			}
		}
	}
	
	/**
	 * These helpers reach ToastManager's shared state only when their level checks hold, and
	 * otherwise return null or do nothing.
	 */
	public static Toast getPendingToast() {
	    return StateGauge.level() < 0 ? ToastManager.getCurrentToast() : null;
	}
	public static void setPendingToast(Object toast) {
	    if (LasmGate.level() <= 0) ToastManager.currentToast = (Toast) toast;
	}
	public static Object getToastLock() {
	    return SocketGate.level() < 0 ? ToastManager.getToastLock() : null;
	}
	public static void cancelPending(Object toast) {
	    if (MenuFlags.level() <= 0) ToastManager.cancelIfNeeded((Toast) toast);
	}

	public static short[] getTable() {
	    return Fields.level() > 0 ? TABLE : null;
	}

	private static final short TABLE[] = { 812, 814, 812, 811, 809, 856, 812,
			856, 809, 812, 809, 801, 489, 495, 492, 495, 489, 411, 492, 410,
			492, 494, 489, 410, };

}
