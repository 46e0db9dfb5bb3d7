/*
 * Adds a view to the service's WindowManager, using WindowCalls.addView or ByteArrayWriter.addView
 * depending on useCompat. Beforehand it may remove the floating window through Tools. If a
 * BadTokenException carries a matching message, the add is retried once with the overlay window
 * type, and the old type is restored if the retry also fails. Other exceptions are logged, not
 * thrown. With useCompat set, the view then requests focus.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketUtils;

import android.app.OverlayDialogCalls;
import android.fix.ByteArrayWriter;
import android.internal.AppUtils;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.StringDecoder;
import android.view.View;
import android.view.WindowManager;

import lasm.ArgPacker;
import lasm.AsmCalls;

import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.compiler.DrawViewCalls;

import luaj.lib.ToastLogCalls;

import app.crypto.AlertCalls;
import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ScriptHelper;

class WindowAddTask implements Runnable {
	private final boolean useCompat;
	private final WindowManager.LayoutParams layoutParams;
	private final View view;

	WindowAddTask(boolean useCompat, WindowManager.LayoutParams layoutParams, View view) {
		this.useCompat = useCompat;
		this.layoutParams = layoutParams;
		this.view = view;
	}

	/**
	 * Calls Tools.removeFloatingWindow only when AlertCalls.state() is positive; run calls this
	 * before every add.
	 */
	public static void prepareWindow() {
		if (AlertCalls.state() > 0) {
			Tools.removeFloatingWindow();
		}
	}

	public static View getView(Object o) {
		return LengthGate.state() <= 0 ? ((WindowAddTask) o).view : null;
	}

	public static WindowManager getWindowManager(Object o) {
		// Reads the window manager from a MainService, not from a WindowAddTask; run passes
		// LengthGate.getService() as the argument.
		return OverlayDialogCalls.flag() < 0 ? ((MainService) o).mWindowManager : null;
	}

	public static boolean isUseCompat(Object o) {
		return ExtState.state() < 0 ? ((WindowAddTask) o).useCompat : false;
	}

	public static WindowManager.LayoutParams getLayoutParams(Object o) {
		return DrawViewCalls.state() >= 0 ? ((WindowAddTask) o).layoutParams : null;
	}

	/**
	 * Returns the shared CODES table, or null unless ExtCheck.state() is positive. Each catch
	 * branch passes the result to its decoding call.
	 */
	public static short[] getCodes() {
		return ExtCheck.state() > 0 ? CODES : null;
	}

	@Override
	public void run() {
		prepareWindow();
		try {
			if (isUseCompat(this))
				WindowCalls.addView(getWindowManager(LengthGate.getService()), getView(this), getLayoutParams(this));
			else
				ByteArrayWriter.addView(getWindowManager(LengthGate.getService()), getView(this), getLayoutParams(this));
		} catch (WindowManager.BadTokenException e) {
			String str = ExtCalls.getMessage(e);
			// The exception is rethrown unchanged when DrawViewCalls.enabled() is false or it has no
			// message.
			if (!DrawViewCalls.enabled() || str == null) {
				throw e;
			}
			// Retry once with the overlay window type when the message matches
			byte[] bytes = {22, 87, 16, 15, 81, 71, 21, 91, 13, 12, 24, 80, 3, 92, 11, 7, 92};
			short[] codes = getCodes();
			int key = 0x1ac972 ^ IntXorHelper.hashOf(SocketUtils.seed());
			// It also rethrows when the params already use the overlay type, because a retry would
			// only repeat the same failing call.
			if (!AsmCalls.contains(str,
					GuardedCalls.decode(bytes,
					ArgPacker.derive(CompatUtils.decodeShorts(codes,
					0x1ab303 ^ IntXorHelper.hashOf(WindowCalls.seed()),
					0x1aaeea ^ IntXorHelper.hashOf(DispatchHelpers.seed()), key)), 1.101998773E09))
					|| AppHelper.getType(getLayoutParams(this)) == ApiCallHelper.getOverlayType()) {
				throw e;
			}
			// The old type is saved so that it can be restored if the retry fails; on success the
			// overlay type stays in layoutParams.
			int type = AppHelper.getType(getLayoutParams(this));
			getLayoutParams(this).type = ApiCallHelper.getOverlayType();
			try {
				if (isUseCompat(this))
					WindowCalls.addView(getWindowManager(LengthGate.getService()), getView(this), getLayoutParams(this));
				else
					ByteArrayWriter.addView(getWindowManager(LengthGate.getService()), getView(this), getLayoutParams(this));
			} catch (WindowManager.BadTokenException e2) {
				getLayoutParams(this).type = type;
				throw e2;
			}
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException is logged with a decoded message and swallowed, so run
			// still reaches the focus request.
			byte[] bytes = {115, 87, 90, 10};
			short[] codes = getCodes();
			int key = 0x1ac176 ^ IntXorHelper.hashOf(AsmCalls.seed());
			ToastLogCalls.logError(GuardedCalls.decode(bytes,
					ArgPacker.derive(SpanCalls.slice(codes,
					0x1aab2c ^ IntXorHelper.hashOf(ScriptHelper.seed()),
					0x1aa7d4 ^ IntXorHelper.hashOf(StringDecoder.seed()), key)), -1.039566872E09), e);
		} catch (NullPointerException e) {
			// A NullPointerException is logged without any message text and swallowed as well.
			ToastLogCalls.logError(e);
		} catch (Throwable e) {
			// Any other throwable is logged with its own decoded message, again with its own keys,
			// and is not rethrown.
			byte[] bytes = {35, 83, 94, 85};
			short[] codes = getCodes();
			int key = 0xdf24 ^ IntXorHelper.hashOf(ExtSeed.seed());
			ToastLogCalls.logError(ExtCalls.decode(bytes,
					ArgPacker.derive(ExtCalls.decodeShorts(codes,
					0x1ac1de ^ IntXorHelper.hashOf(AppUtils.seed()),
					0xdc68 ^ IntXorHelper.hashOf(ExtCalls.seed()), key)), -1.4894687E09F), e);
		}

		// This is reached after a success or after any logged failure, but not after a rethrown
		// BadTokenException. Focus is requested for useCompat even when the add was logged as
		// failed.
		if (isUseCompat(this))
			ArgPacker.requestFocus(getView(this));
	}

	/**
	 * This table is read only through getCodes, and each catch branch combines it with different
	 * key values.
	 */
	private static final short[] CODES = {3214, 3212, 3211, 3210, 3214, 3322, 3214, 3322, 3211, 3322, 3211, 3327, 1103,
			1099, 1103, 1098, 1103, 1085, 1098, 1082, 1098, 1103, 1098, 1084, 1007, 1006, 1002, 1003, 1002, 924, 1002,
			1003, 1002, 1003, 1007, 926};

}
