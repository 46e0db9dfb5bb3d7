/*
 * Runs on the UI thread when posted by ToastQueueRunner. It builds a toast with Bridge.makeText
 * from text sliced out of TABLE, sets the colour of the toast's view to 0, and shows the toast
 * through ToastManager.asToast so its inner fields get wrapped. It then parks the toast in
 * ToastManager.currentToast under the toast lock for the queue thread or show to cancel. Any
 * failure is logged and nothing is parked.
 */
package android.ext;

import L.Mx.MxTables;

import JaldeRel.canvas.ToastCalls;
import JaldeRel.socket.Texts;

import android.app.ExitCalls;
import android.app.OverlayDialogCalls;
import android.fix.FixValues;
import android.internal.Counters;
import android.internal.Framework;
import android.lang.Bridge;
import android.lang.IntDecoder;
import android.menu.FieldLookup;
import android.menu.MenuFlags;
import android.view.View;
import android.widget.Toast;

import lasm.Chars;

import luaj.compiler.WindowCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.NpUtil;
import app.crypto.NpValues;

class ToastShower /*显示一个Toast板子*/ implements Runnable {
    final ToastQueueRunner outer;
    
    ToastShower(ToastQueueRunner conetxt) {
        super();
        outer=conetxt;
    }
	@Override
	public void run() {
		try {
			Toast t = Bridge.makeText(ToastLogCalls.getContext(),
					Chars.toText(FieldLookup.slice(getTable(),
							0x1abe25 ^ Bridge.mix(ExitCalls.seed()),
							0x1ac5a1 ^ Bridge.mix(ToastCalls.salt()),
							0x1aa038 ^ Bridge.mix(NpValues.value()))), 1);
			// The toast's own view is recoloured and set back on the toast before it is shown.
			View v = Framework.getView(t);
			WindowCalls.setBackgroundColor(v, 0);
			ToastLogCalls.setView(t, v);
			// 显示新建的 Toast
			ToastCalls.show(asToast(t));
			// Parking under the same lock the queue thread uses for its take-and-clear means each
			// parked toast is picked up exactly once, either by the next pass or by
			// ToastManager.show. A toast still parked from before is overwritten without being
			// cancelled here.
			synchronized (getToastLock()) {
				// 记录待取消的 Toast
				setPendingToast(t);
			}
		} catch (Throwable e) {
			ToastLogCalls.logError(IntDecoder.decode(
					new byte[] { 53, 12, 88, 65, 64, 65, 18, 11, 86, 69, },
					Chars.toText(MxTables.slice(getTable(),
							0x1ac5ca ^ Bridge.mix(FixValues.second()),
							0x1ac5ef ^ Bridge.mix(ToastCalls.offset()),
							0x1ac1a0 ^ Bridge.mix(Texts.seed()))),
					-7375), e);
		}
	}
	
	/**
	 * The helpers below touch ToastManager's state only when their level or flag checks hold, and
	 * otherwise return null or do nothing.
	 */
	public static void setPendingToast(Object toast) {
	    if (OverlayDialogCalls.flag() <= 0) ToastManager.currentToast = (Toast) toast;
	}
	public static short[] getTable() {
	    return NpUtil.level() <= 0 ? TABLE : null;
	}
	public static Toast asToast(Object toast) {
	    return Counters.level() >= 0 ? ToastManager.asToast((Toast) toast) : null;
	}
	public static Object getToastLock() {
	    return MenuFlags.level() < 0 ? ToastManager.getToastLock() : null;
	}
	
	private static final short TABLE[] = { 2955, 2955, 2431, 2426, 2431, 2426,
			2426, 2427, 2426, 2315, 2426, 2428, 2431, 2418, };

}
