package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.SocketCompat;

import android.app.ExitCalls;
import android.app.LogWarnCalls;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.view.View;

import java.io.Writer;

import lasm.ArgPacker;

import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatHelpers;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

/**
 * Menu item that opens a TimeJumpDialog. Each constructor call overwrites instance, so it refers
 * to the most recently created item.
 */
public class TimeJump extends MenuItem {
	static volatile TimeJump instance = null;
	/** The text typed last in the time jump dialog. */
	static String timeText;

	public TimeJump() {
		super(2131165514, 2130837537);
		instance = this;
	}

	@Override
	public void onClick(View view) {
		performClick(new TimeJumpDialog(this), view);
	}

	/**
	 * newTime is in nanoseconds. The daemon is notified directly only when startScan accepts the
	 * DaemonTask. The panel and the record are updated either way.
	 */
	public static void onTimeJump(long newTime) {
		ProcessScanner appDetector = appDetectorOf(LengthGate.instance());
		Runnable doJump = new DaemonTask(newTime);
		if (startScan(appDetector, false, doJump)) {
			notifyDaemon(daemonOf(LengthGate.instance()), newTime);
		}

		maybeUpdatePanel(newTime);

		CrashLogWriter currentRecord = recordOf(LengthGate.instance());
		if (currentRecord != null) {
			// Example: newTime 1500000000 becomes 1.5 seconds. This text is written to the record
			// between the two decoded pieces.
			double seconds = newTime / 1e9;
			String line = BufferReverser.toText(seconds);
			byte[] firstKey = {80, 82, 25, 64, 80, 11, 82, 127, 66, 89, 73, 78};
			short[] firstTable = shortTable();
			final int firstXor = 0xd12c ^ IntXorHelper.xorKey(KeySource.value());
			// Order matters: the first decoded piece goes in first, then the seconds text, then
			// the second piece. Both pieces are cut from the shared ENCODED table.
			CompatHelpers.append(currentRecord, ByteArrayDecoder.decode(firstKey, ArgPacker.pack(ToastLogCalls.slice(firstTable, 0xdcad ^ IntXorHelper.xorKey(CompatHelper.value()), 0x1abe68 ^ IntXorHelper.xorKey(CompatHelpers.key()), firstXor)), 21185));
			writeRecord(currentRecord, line);
			byte[] secondKey = {31, 62};
			short[] secondTable = shortTable();
			final int secondXor = 0x1aa421 ^ IntXorHelper.xorKey(HandlerTools.value());
			CompatHelpers.append(currentRecord, ByteArrayDecoder.decode(secondKey, ArgPacker.pack(ApiGateway.slice(secondTable, 0x1ac935 ^ IntXorHelper.xorKey(AppUtils.value()), 0x1ac567 ^ IntXorHelper.xorKey(ObjectBridge.value()), secondXor)), -13298));
		}
	}

	// Parses a number of seconds and returns it in nanoseconds; values outside +/-92233720 are rejected.
	public static long parseNanos(String input) throws NumberFormatException {
		input = RuntimeHelper.trim(input);
		double nanos = RuntimeHelper.toDouble(input);
		// The input and the violated limit are stored on the exception before it is thrown, so the
		// handler can show both.
		if (nanos < -92233720L) {
			String fmt = ObjectWrappers.format(
					ApiBridge.str(2131165393),
					new Object[]{input, ByteArrayWriter.box(-92233720L)});
			MessageException ex = new MessageException(fmt);
			setErrorMessage(ex, input);
			setErrorValue(ex, -92233720L);
			throw ex;
		} else if (nanos > 92233720L) {
			String fmt = ObjectWrappers.format(
					ApiBridge.str(2131165394),
					new Object[]{input, ByteArrayWriter.box(92233720L)});
			MessageException ex = new MessageException(fmt);
			setErrorMessage(ex, input);
			setErrorValue(ex, 92233720L);
			throw ex;
		}
		// 92233720 s times 1e9 is about 9.22e16 ns, well under Long.MAX_VALUE, so this cast cannot
		// overflow. Example: "1.5" gives 1500000000. A NaN passes both checks, and the cast yields
		// 0.
		return (long) (nanos * 1000000000d);
	}

	static void setPanelValue(long newTime) {
		// Converts nanoseconds to whole milliseconds, e.g. 2500000000 ns gives 2500. The
		// double-to-int cast saturates at Integer.MAX_VALUE for jumps beyond about 24.8 days.
		ByteArrayDecoder.get(2131427520).value = (int) (1000d * (newTime / 1e9));
		StringUtils.refresh();
		TimeJumpPanel panel = panelOf(LengthGate.instance());
		if (panel != null) {
			// The panel is hidden only after the new value has been stored and refreshed.
			CompatUtils.hide(panel);
		}
	}

	public static DaemonManager daemonOf(Object service) {
		return AppHelper.state() <= 0 ? ((MainService) service).mDaemonManager : null;
	}

	public static void notifyDaemon(Object daemonManager, long newTime) {
		if (SocketCompat.state() < 0) {
			((DaemonManager) daemonManager).timeJump(newTime);
		}
	}

	public static ProcessScanner appDetectorOf(Object service) {
		return DispatchHelpers.state() < 0 ? ((MainService) service).mAppDetector : null;
	}

	public static void maybeUpdatePanel(long newTime) {
		if (FileGate.state() > 0) {
			setPanelValue(newTime);
		}
	}

	public static boolean writeRecord(Object record, Object text) {
		return CallHelpers.state() > 0 ? WriterUtils.write((Writer) record, (String) text) : false;
	}

	public static void performClick(Object listener, Object view) {
		if (CompatUtils2.state() >= 0) {
			((TimeJumpDialog) listener).onClick((View) view);
		}
	}

	public static TimeJumpPanel panelOf(Object service) {
		return ScrollViewCalls.flag() <= 0 ? ((MainService) service).timeJumpPanel : null;
	}

	/**
	 * Returns the shared array itself, so callers must not modify it.
	 */
	public static short[] shortTable() {
		return CompatHelper.state() <= 0 ? ENCODED : null;
	}

	public static void setErrorValue(Object ex, long limit) {
		if (ExitCalls.state() > 0) {
			((MessageException) ex).setLimit(limit);
		}
	}

	public static boolean startScan(Object detector, boolean z, Object task) {
		return StringDecoder3.state() < 0 ? ((ProcessScanner) detector).request(z, (Runnable) task) : false;
	}

	public static CrashLogWriter recordOf(Object service) {
		return StringDecoder.state() < 0 ? ((MainService) service).currentRecord : null;
	}

	public static void setErrorMessage(Object ex, Object input) {
		if (CompatCalls.state() >= 0) {
			((MessageException) ex).setInput((String) input);
		}
	}

	private static final short[] ENCODED = {790,784,787,787,787,871,790,868,790,784,790,790,2813,2811,2813,2811,2813,2699,2813,2702,2813,2703,2808,2699,2961,2966,2961,2966,2961,3045,2961,2960,2961,2962,2964,3047};
	static volatile String decodedName;

	static {
		byte[] key = {7};
		short[] encoded = shortTable();
		final int xorC = 0x1ac663 ^ IntXorHelper.xorKey(CharSeqGate.seed());
		decodedName = MenuCompatUtils.decrypt(key, ArgPacker.pack(IntToString.slice(encoded, 0x1aba23 ^ IntXorHelper.xorKey(LogWarnCalls.seed()), 0x1ab72c ^ IntXorHelper.xorKey(AppHelper.hash()), xorC)), false);
	}
}
