package android.ext;

import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.lang.LengthGate;
import android.view.View;

import app.crypto.CompatHelpers;

/**
 * Menu item that opens a SettingsDialog for the unrandomize parameters.
 */
public class Unrandomizer extends MenuItem {
	static volatile Unrandomizer instance = null;

	public Unrandomizer() {
		super(2131165820, 2130837532);
		instance = this;
	}

	/**
	 * reset() clears only the enabled flags. The stored values stay as they are, so re-enabling an
	 * option brings back its earlier value.
	 */
	static volatile boolean timeSeedEnabled = false;
	static volatile long seedBase = 0;
	static volatile boolean stableTimeEnabled = false;
	static volatile long stableTime = 1;
	static volatile boolean sqrtEnabled = false;
	static volatile double sqrtOffset = 0;
	static volatile boolean curveEnabled = false;
	static volatile double curvePower = 0.01;

	@Override
	public void onClick(View view) {
		performClick(new SettingsDialog(this), view);
	}

	/**
	 * The arguments go straight to the daemon manager, and the static fields are left unchanged.
	 * The parameters share names with those fields and hide them here.
	 */
	public static void apply(int seedBase, long timeOffset, long stableTime, double sqrtOffset, double curvePower) {
		DaemonManager daemonManager = daemonOf(LengthGate.instance());
		applyTo(daemonManager, seedBase, timeOffset, stableTime, sqrtOffset, curvePower);
	}

	public static void reset() {
		timeSeedEnabled = false;
		stableTimeEnabled = false;
		sqrtEnabled = false;
		curveEnabled = false;
	}

	public static DaemonManager daemonOf(Object service) {
		return SocketCompat.state() < 0 ? ((MainService) service).mDaemonManager : null;
	}

	public static void performClick(Object listener, Object view) {
		if (CompatHelpers.state() > 0) {
			((SettingsDialog) listener).onClick((View) view);
		}
	}

	public static void applyTo(Object daemonManager, int seedBase, long timeOffset, long stableTime, double sqrtOffset, double curvePower) {
		if (AppHelpers.state() < 0) {
			((DaemonManager) daemonManager).unrandomize(seedBase, timeOffset, stableTime, sqrtOffset, curvePower);
		}
	}
}
