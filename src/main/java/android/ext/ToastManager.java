/*
 * Shows toasts so that only the newest stays up. show cancels the previously shown toast and any
 * toast parked in currentToast, removes the old delayed cancel task from the main handler, and
 * posts a new one to run after 3000 ms. Before a toast is shown, hookToast reaches an inner object
 * of the Toast by reflection and wraps its Runnable and Handler fields whose names match decoded
 * strings. callbackLock guards the weak references to the last toast and its cancel task, while
 * toastLock guards currentToast, which ToastQueueRunner and ToastShower also read and write. The
 * static initializer starts a daemon thread running ToastQueueRunner.
 */
package android.ext;

import L.Mx.MainHandler;

import JaldeRel.DustValues;
import JaldeRel.UiThread;
import JaldeRel.canvas.CanvasValues;
import JaldeRel.canvas.Fields;
import JaldeRel.canvas.ToastCalls;
import JaldeRel.socket.Classes;
import JaldeRel.socket.FieldWriter;
import JaldeRel.socket.SocketValues;
import JaldeRel.socket.Status;

import android.app.ExitCalls;
import android.app.OverlayDialogCalls;
import android.content.Context;
import android.fix.FixCalls;
import android.fix.FixValues;
import android.internal.Framework;
import android.lang.Bridge;
import android.lang.IntDecoder;
import android.lang.LangValues;
import android.menu.FieldLookup;
import android.menu.MenuFlags;
import android.menu.MenuState;
import android.menu.MenuValues;
import android.os.Handler;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import lasm.Chars;
import lasm.LasmGate;

import luaj.PostDelayedCalls;
import luaj.compiler.WindowCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.Codec;
import app.crypto.HandlerWrapper;
import app.crypto.NpTables;
import app.crypto.NpUtil;
import app.crypto.ThreadCalls;

public class ToastManager {

	/**
	 * Character source for every decoded name in this class; each slice's bounds come from a
	 * constant XORed with Bridge.mix of a seed.
	 */
	private static final short TABLE[] = { 1865, 1856, 1868, 1871, 1868, 1851,
			1865, 1857, 1865, 1864, 1865, 1852, 2851, 2851, 2854, 2848, 2851,
			2898, 2854, 2896, 2854, 2900, 2854, 2899, 520, 523, 525, 522, 520,
			512, 525, 513, 520, 522, 520, 520, 2745, 2745, 2748, 2766, 2745,
			2765, 2748, 2741, 2748, 2748, 2748, 2741, 985, 987, 988, 989, 988,
			938, 988, 941, 988, 941, 985, 980, };
	
	/**
	 * Guards currentToast, the toast parked by ToastShower for the queue thread to cancel.
	 */
	private static final Object toastLock = new Object();
	
	/**
	 * Guards the pair currentToastRef and pendingRunnableRef, which show reads, clears and then
	 * replaces as a unit.
	 */
	private static final Object callbackLock = new Object();

	// 当前待取消的 Toast
	static volatile Toast currentToast = null;

	// 最近显示的 Toast
	private static volatile WeakReference<Toast> currentToastRef = null;

	// 当前待执行的 Runnable
	private static volatile WeakReference<Runnable> pendingRunnableRef = null;

	// 原始 Context 及其包装后的缓存
	private static Context appContext = null;
	private static Context cachedContext = null;

	/**
	 * A null toast is ignored; otherwise the cancel runs on the UI thread through ToastSafeRunner
	 * rather than on the caller's thread.
	 */
	private static void cancelToast(Toast toast) {
		if (toast != null)
			UiThread.post(new ToastSafeRunner(toast));
	}

	// 替换 Toast 内部对象中的 Runnable 与 Handler 字段
	private static Toast hookToast(Toast t) {
		// Any reflective failure is logged and swallowed, and the same Toast is returned either
		// way, so showing never depends on the hook succeeding.
		try {
			final Class<Toast> clazz = Toast.class;
			final Field innerField = FieldLookup.getDeclaredField(clazz, Codec.decode(
					new byte[] { 9, 97, 43, },
					Chars.toText(ToastLogCalls.slice(getTable(),
							0x1aabd2 ^ Bridge.mix(CanvasValues.second()),
							0x1aa7d0 ^ Bridge.mix(Fields.seed()),
							0xd7ab ^ Bridge.mix(TextDecoder.seed()))),
					1.567387211E09));
			Reflection.setAccessible(innerField, true);
			final Object innerValue = FixCalls.get(innerField, t);
			final Field[] fields = FieldLister.declaredFields(Classes.classOf(innerValue));
			// Fields matching either of the first two decoded names are wrapped with
			// ThreadCalls.wrap only if they currently hold a Runnable, and fields matching the
			// third name only if they hold a Handler; all other fields are left as they are.
			for (final Field field : fields) {
				final String fieldName = Fields.getName(field);
				if (NpUtil.textEquals(fieldName, TextDecoder.decode(
						new byte[] { 95, 50, 88, 14, 71, },
						Chars.toText(ExitCalls.slice(getTable(),
								0x1aba39 ^ Bridge.mix(FixCalls.seed()),
								0x1abe33 ^ Bridge.mix(LangValues.value()),
								0xde1f ^ Bridge.mix(FieldWriter.seed()))),
						9.635867E08F))
						|| NpUtil.textEquals(fieldName, TextDecoder.decode(
						new byte[] { 9, 112, 11, 85, 87, },
						Chars.toText(NpTables.slice(getTable(),
								0x1ab2a2 ^ Bridge.mix(DustValues.first()),
								0x1abe6b ^ Bridge.mix(CanvasValues.third()),
								0x1ab80c ^ Bridge.mix(MenuValues.seed()))),
						-1.5335835E09F))) {
					Reflection.setAccessible(field, true);
					final Object value = FixCalls.get(field, innerValue);
					if (value instanceof Runnable)
						FieldWriter.set(field, innerValue, ThreadCalls.wrap((Runnable) value));
				} else if (NpUtil.textEquals(fieldName, IntDecoder.decode(
						new byte[] { 11, 122, 86, 92, 92, 13, 3, 64, },
						Chars.toText(NpTables.section(getTable(),
								0xdcb4 ^ Bridge.mix(PostDelayedCalls.seed()),
								0x1aab2e ^ Bridge.mix(SocketValues.seed()),
								0x1aa41b ^ Bridge.mix(FixValues.first()))),
						19120))) {
					Reflection.setAccessible(field, true);
					final Object value = FixCalls.get(field, innerValue);
					if (value instanceof Handler)
						FieldWriter.set(field, innerValue, HandlerWrapper.wrap((Handler) value));
				}
			}
		} catch (Throwable e) {
			ToastLogCalls.logError(e);
		}
		return t;
	}

	// 获取 Context；满足条件时返回包装后的缓存 Context，原始 Context 变化时重新包装
	public static Context getContext() {
		// While Status is active and MenuFlags is not set, one wrapped Context is cached and
		// rebuilt only when the framework Context differs by identity from the stored one. Two
		// calls with the same ctx therefore wrap once; otherwise the raw ctx is returned.
		Context ctx = Framework.getContext();
		if (Status.isActive() && !MenuFlags.isSet()) {
		    if (getAppContext() == null || getAppContext() != ctx) {
    			cachedContext = ToastCalls.wrapContext(ctx);
    			appContext = ctx;
    		}
    		return getCachedContext();
		}
		return ctx;
	}

	/**
	 * Empty; calling it only makes sure the class is loaded and its static initializer has started
	 * the thread.
	 */
	public static void init() {}

	static {
		// 启动守护线程，确保 Toast 能够被正确释放
		FixCalls.start(new DaemonThread(new ToastQueueRunner(), Codec.decode(
				new byte[] { 76, 10, 2, 67, 71, 99, 80, 23, 6, 81, 87, },
				Chars.toText(TableSlice.slice(getTable(),
						0x1aaea8 ^ Bridge.mix(MenuState.seed()),
						0x1ab6d2 ^ Bridge.mix(WindowCalls.seed()),
						0x1abafe ^ Bridge.mix(CanvasValues.first()))),
				-4.04479187E8)));
		appContext = null;
		cachedContext = null;
	}

	// 显示一个可被取消的 Toast
	public static void show(Toast toast) {
	    Toast oldToast = null;
		Runnable pendingRunnable = null;

		// The old toast and its cancel task are taken and cleared in one critical section, so two
		// overlapping calls cannot both claim them.
		synchronized (getCallbackLock()) {
			// 记录当前的 Toast 和 Runnable，准备取消
			WeakReference toastRef = getToastRef();
			oldToast = toastRef == null ? null : (Toast) Framework.get(toastRef);
			currentToastRef = null;
			
			WeakReference runnableRef = getRunnableRef();
			pendingRunnable = runnableRef == null ? null : (Runnable) Framework.get(runnableRef);
			pendingRunnableRef = null;
		}
		// 显示新的 Toast
		ToastCalls.show(asToast(toast));

		// 创建新的延迟取消任务
		Runnable cancelRunnable = new ToastCanceller(toast);

		// The new references are published before the old toasts are cancelled, so a later show
		// finds this toast even while the cancels below are still running.
		synchronized (getCallbackLock()) {
			currentToastRef = new WeakReference<>(toast);
			pendingRunnableRef = new WeakReference<>(cancelRunnable);
		}

		// 立刻取消旧 Toast
		Toast oldPendingToast = null;
		// Takes any toast parked by ToastShower so it is cancelled now instead of on the queue
		// thread's next pass.
		synchronized (getToastLock()) {
			oldPendingToast = getCurrentToast();
			currentToast = null;
		}
		cancelIfNeeded(oldPendingToast);
		cancelIfNeeded(oldToast);
		Handler handler = MainHandler.get();
		// The task is held only weakly, so it can be null here and nothing is removed; the handler
		// queue's own reference keeps a still-pending task alive.
		if (pendingRunnable != null) {
			HandlerCalls.removeCallbacks(handler, pendingRunnable);
		}
		// 延迟取消新 Toast
		Codec.postDelayed(handler, cancelRunnable, 3000L);
	}
	
	/**
	 * Each accessor from here on returns its field or performs its call only when its level or
	 * flag check holds, and otherwise returns null or does nothing.
	 */
	public static WeakReference getToastRef() {
	    return MainHandler.level() < 0 ? currentToastRef : null;
	}
	public static Object getCallbackLock() {
	    return ToastLogCalls.state() >= 0 ? callbackLock : null;
	}
	public static Toast asToast(Object t) {
	    return TableSlice.level() < 0 ? hookToast((Toast) t) : null;
	}
	public static WeakReference getRunnableRef() {
	    return OverlayDialogCalls.flag() <= 0 ? pendingRunnableRef : null;
	}
	public static Toast getCurrentToast() {
	    return LasmGate.level() < 0 ? currentToast : null;
	}
	public static void cancelIfNeeded(Object toast) {
	    if (UiThread.level() <= 0) cancelToast((Toast) toast);
	}

	public static Context getCachedContext() {
	    return StateProbe.level() >= 0 ? cachedContext : null;
	}

	public static Context getAppContext() {
	    return WindowCalls.level() <= 0 ? appContext : null;
	}

	public static Object getToastLock() {
	    return Fields.level() >= 0 ? toastLock : null;
	}

	public static short[] getTable() {
	    return MenuState.level() < 0 ? TABLE : null;
	}

}
