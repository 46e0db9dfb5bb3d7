/*
 * Enforces a time limit on the process owned by an ExeCommand by sleeping for maxTime and then
 * asking the process for its exit value. If that succeeds, it decodes a tag and a message from
 * byte arrays and the shared short table, and logs them with the exit value appended. If
 * IllegalThreadStateException is thrown, it logs a different decoded message and destroys the
 * process. Each static accessor returns its value only when its guard check passes, and null or 0
 * otherwise.
 */
package luaj;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;

import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.CompatBridge;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;

class ExeCommand$1 implements Runnable {

	/**
	 * Shared table passed to every decode call in run. getShortTable hands it out only while
	 * CompatUtils.guard() is negative, and returns null otherwise.
	 */
	private static final short[] shortTable = new short[]{1958, 1953, 1955,
			2002, 1958, 2000, 1958, 2000, 1958,
			1959, 1955, 2001, 650, 653, 655, 648,
			655, 761, 650, 764, 655, 766, 650,
			763, 2390, 2391, 2390, 2385, 2387,
			2343, 2390, 2394, 2387, 2387, 2387,
			2394, 1784, 1791, 1789, 1788, 1789, 1679, 1789, 1673, 1784, 1786, 1789, 1676};
	final ExeCommand outer;
	final int maxTime;

	/**
	 * Captures the owning command and the wait time, which run reads back only through the static
	 * getters.
	 */
	ExeCommand$1(final ExeCommand command, final int maxTime) {
		this.outer = command;
		this.maxTime = maxTime;
	}

	public static short[] getShortTable() {
		return CompatUtils.guard() < 0 ? shortTable : null;
	}

	public static ExeCommand getOuter(final Object o) {
		return GuardState.guard() <= 0 ? ((ExeCommand$1)o).outer : null;
	}

	public static int getMaxTime(final Object o) {
		return IntToString.guard() < 0 ? ((ExeCommand$1)o).maxTime : 0;
	}

	/**
	 * Takes the owning ExeCommand rather than this task, so run passes getOuter(this) to reach the
	 * process.
	 */
	public static Process getProcess(final Object o) {
		return MenuCompatUtils.guard() < 0 ? ExeCommand.getProcess((ExeCommand)o) : null;
	}

	// Waits up to maxTime, then logs the exit code, or logs and destroys the process if it is still running.
	@Override
	public void run() {
		try {
			// Any exception from the sleep is swallowed, so the exit check still runs even if the
			// wait ended early.
			RuntimeHelper.sleep(getMaxTime(this));
		} catch (final Exception ignored) {
		}
		try {
			// If the process is still alive, this throws IllegalThreadStateException and control
			// moves to the catch branch.
			final int stdExit = BufferReverser.exitValue(getProcess(getOuter(this)));
			final StringBuilder builder = new StringBuilder();
			final byte[] tagBytes = {2, 76, 16, 11};
			final short[] table = getShortTable();
			// Each key is a constant XORed with a seed value, and the tag and message use separate
			// keys and separate table offsets.
			final int tagKey = 0x1aa91a ^ IntXorHelper.toInt(CompilerUtils.seed());
			final String tag = CodecHelpers.decode(tagBytes,
					ArgPacker.toKey(RuntimeHelper.decode(table,
					0x1aaec6 ^ IntXorHelper.toInt(ObjectWrappers.seed()),
					0x1ac51c ^ IntXorHelper.toInt(AppUtils.seed()), tagKey)), 14591905L);
			final byte[] messageBytes = {6, 76, 94, 16, 110, 5, 15, 65, 82, 68, 107, 16, 17, 81, 86, 9, 24, 11, 21, 81, 69};
			final short[] messageTable = getShortTable();
			final int messageKey = 0x1aa902 ^ IntXorHelper.toInt(SocketUtils.seed());
			// The exit value is appended to the builder after the decoded message text, and only
			// then is the whole string logged.
			CompatUtils.log(tag,
					CompatHelper.asString(IntToString.append(MenuHelper.append(builder,
					MenuCompatUtils.decode(messageBytes,
					ArgPacker.toKey(BufferReverser.decode(messageTable,
					0x1aa70b ^ IntXorHelper.toInt(AppHelperUtils.seed()),
					0x1ac92b ^ IntXorHelper.toInt(SocketHelper.seed()), messageKey)), true)), stdExit)));
		} catch (final IllegalThreadStateException noExit) {
			final byte[] tagBytes = {4, 20, 65, 14};
			final short[] table = getShortTable();
			final int tagKey = 0x1ab76b ^ IntXorHelper.toInt(ObjectBridge.seed());
			final String tag = CompatBridge.decode(tagBytes,
					ArgPacker.toKey(RuntimeHelper.decode(table,
					0x1ac533 ^ IntXorHelper.toInt(WidgetCalls.seed()),
					0x1aabcc ^ IntXorHelper.toInt(GuardedCalls.seed()), tagKey)), 1.950412E09F);
			final byte[] messageBytes = {23, 83, 88, 80, 69, 94, 2, 74, 103, 92, 8, 86, 79, 84, 92, 71, 6, 86, 7, 18, 71, 90, 69, 87,
					6, 65, 71, 71, 10, 74, 67, 66, 65, 90, 6, 86, 16, 65};
			final short[] messageTable = getShortTable();
			final int messageKey = 0x1ace07 ^ IntXorHelper.toInt(OverlayDialogCalls.seed());
			CompatUtils.log(tag,
					ObfuscatedHelpers.decode(messageBytes,
					ArgPacker.toKey(LibHelpers.decode(messageTable,
					0x1abe60 ^ IntXorHelper.toInt(AddressGate.seed()),
					0x1ac1ef ^ IntXorHelper.toInt(SocketUtils.extraSeed()), messageKey)), true, true));
			// The process is destroyed only on this still-running path, and a finished process is
			// left alone.
			CompatHelper.destroy(getProcess(getOuter(this)));
		}
	}
}
