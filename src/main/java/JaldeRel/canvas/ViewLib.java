package JaldeRel.canvas;

import JaldeRel.CompatHelper;
import JaldeRel.AppHelper;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.AppHelpers;

import android.app.WidgetCalls;
import android.ext.ShowCalls;
import android.ext.OverlayViewCalls;
import android.ext.BitmapWidthCalls;
import android.ext.SdkCalls;
import android.ext.ActivityStartCalls;
import android.ext.DrawLoopGates;
import android.fix.ViewLayoutCalls;
import android.internal.CanvasOfCalls;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.menu.CanvasSaveCalls;
import android.menu.DrawTextCalls;
import android.menu.OptIntCalls;
import android.menu.CheckFloatCalls;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.PostDelayedCalls;
import luaj.compiler.CipherUpdateCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.TwoArgFunction;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.LuaDrawView;
import app.crypto.ObjectBridge;
import app.crypto.ScriptFlags;
import app.crypto.ScriptMarkers;
import app.crypto.ScriptHelper;
import app.crypto.GuardedCalls;
import app.crypto.CompatTools;

public class ViewLib extends TwoArgFunction {
	/**
	 * Returns null unless CanvasFlags.state() is at least 0; otherwise the argument must be a
	 * LuaValue[] or the cast throws.
	 */
	public static LuaTable toTable(Object values) {
		return CanvasFlags.state() >= 0 ? LuaValue.tableOf((LuaValue[]) values) : null;
	}

	/**
	 * Returns INDEX only when the check is negative, so the metatable pair at the end of call can
	 * start with a null key.
	 */
	public static LuaString indexKey() {
		return CheckFloatCalls.flag() >= 0 ? null : INDEX;
	}

	/**
	 * Every name lookup in call reads this shared array; it is null when the check is 0 or below.
	 */
	public static short[] shortData() {
		return ToastLogCalls.state() <= 0 ? null : SHORT_DATA;
	}

	/**
	 * Sets nothing unless the check holds, so a module entry can be silently left unset.
	 */
	public static void setField(Object table, Object key, Object value) {
		if (CanvasOfCalls.state() >= 0) {
			((LuaTable) table).set((String) key, (LuaValue) value);
		}
	}

	/**
	 * Yields the globals stored by call, so it is null on an instance that has not been called
	 * yet.
	 */
	public static Globals globalsOf(Object viewLib) {
		return CipherUpdateCalls.flag() <= 0 ? ((ViewLib) viewLib).globals : null;
	}

	private Globals globals;

	@Override
	public LuaValue call(LuaValue modname, LuaValue env) {
		// Kept on the instance because the function objects below receive this instance and may
		// read it through globalsOf.
		globals = ObjectBridge.toGlobals(env);
		// function names are decoded at runtime from the byte arrays and SHORT_DATA
		byte[] _b = { 86, 10, 67, 113, 74, 88, 69, 34, 83, 86 };
		short[] _s = shortData();
		// Each name is built from its byte array, SHORT_DATA and three ints XOR-ed with fixed
		// constants; changing any one of them changes the resulting name.
		int _k = ViewLibCalls.mix(ViewLayoutCalls.seed()) ^ 0x1aad10;
		DrawTextCalls.set(env,
				GuardedCalls.decode(_b, ArgPacker.pack(
						AppHelpers.keyRange(_s, ViewLibCalls.mix(OverlayViewCalls.seed()) ^ 0x1ac8d0, ViewLibCalls.mix(CompatTools.stamp()) ^ 0x1aabcd, _k)),
				1.06243369E8),
				new SetScaleFunction(this));
		byte[] _b2 = { 88, 3, 68, 101, 10, 84, 65 };
		short[] _s2 = shortData();
		int _k2 = ViewLibCalls.mix(ScriptFlags.stamp()) ^ 0xd11d;
		DrawTextCalls.set(env, ObfuscatedHelpers.decode(_b2,
				ArgPacker.pack(BitmapWidthCalls.slice(_s2, ViewLibCalls.mix(SocketHelper.stamp()) ^ 0x1aa816, ViewLibCalls.mix(ShowCalls.seed()) ^ 0x1ab62f, _k2)),
				false, true), new CanvasFunction(this));
		byte[] _b3 = { 65, 93, 94, 11, 64, 93, 114, 84, 95, 50, 95, 93, 68 };
		short[] _s3 = shortData();
		int _k3 = ViewLibCalls.mix(WidgetCalls.seed()) ^ 0x1ab03a;
		DrawTextCalls.set(env,
				GuardedCalls.decode(_b3, ArgPacker.pack(CompatHelper.keyRange(_s3, ViewLibCalls.mix(CompatHelper.stamp()) ^ 0xdc38,
						ViewLibCalls.mix(DrawLoopGates.seed()) ^ 0x1ac900, _k3)),
				1.427195391E9), new DismissFunction(this));
		// Holds the four functions below; it is also used as the __index target of the metatable.
		LuaTable module = new LuaTable();
		byte[] _b4 = { 95, 87, 66, 4, 88, 12, 82, 88, 64, 0 };
		short[] _s4 = shortData();
		int _k4 = ViewLibCalls.mix(CompatCalls.stamp()) ^ 0x1ab465;
		setField(module,
				ByteOutCalls.decode(_b4, ArgPacker.pack(CompatTools.keyRange(_s4,
						ViewLibCalls.mix(OverlayViewCalls.seed()) ^ 0x1ac5a2, ViewLibCalls.mix(ViewHelpers.stamp()) ^ 0x1ac569, _k4)),
				21528), new ViewActionFunction(this));

		byte[] _b6 = { 64, 80, 91, 67 };
		short[] _s6 = shortData();
		int _k6 = ViewLibCalls.mix(ViewHelpers.mark()) ^ 0x1aac13;
		setField(module,
				ShowCalls.decode(_b6, ArgPacker.pack(ViewLayoutCalls.slice(_s6,
						ViewLibCalls.mix(BitmapWidthCalls.seed()) ^ 0x1abe6e, ViewLibCalls.mix(ByteOutCalls.seed()) ^ 0x1ac1c4, _k6)),
				1181985330L), new ViewAttrFunction(this));
		byte[] _b7 = { 83, 85, 9, 16, 4 };
		short[] _s7 = shortData();
		int _k7 = ViewLibCalls.mix(CanvasSaveCalls.seed()) ^ 0x1ab3ac;
		setField(module,
				ByteOutCalls.decode(_b7, ArgPacker.pack(GuardedCalls.keyRange(_s7,
						ViewLibCalls.mix(OverlayViewCalls.seed()) ^ 0x1ac516, ViewLibCalls.mix(WindowCalls.seed()) ^ 0x1ac5cf, _k7)),
				31981), new SetViewFunction(this));
		byte[] _b8 = { 71, 2, 83, 82, 87, 4, 82 };
		short[] _s8 = shortData();
		int _k8 = ViewLibCalls.mix(PostDelayedCalls.seed()) ^ 0x1ac75b;
		// The module is stored in the nested table only when this env lookup is not nil; otherwise
		// it is reachable just through the metatable.
		if (!ObjectBridge.isNil(OverlayViewCalls.get(env, ActivityStartCalls.decode(_b8, ArgPacker.pack(BufferReverser.keyRange(_s8,
				ViewLibCalls.mix(CipherUpdateCalls.seed()) ^ 0x1aab09, ViewLibCalls.mix(CanvasFlags.stamp()) ^ 0x1ac5af, _k8)),
				1.4610655E9f)))) {
			byte[] _b9 = { 70, 3, 84, 10, 2, 6, 83 };
			short[] _s9 = shortData();
			int _k9 = ViewLibCalls.mix(WindowCalls.seed()) ^ 0x1abfb9;
			LuaValue localPackage = OverlayViewCalls.get(env,
					GuardedCalls.decode(_b9,
							ArgPacker.pack(ViewLayoutCalls.slice(_s9,
									ViewLibCalls.mix(CanvasFlags.mark()) ^ 0x1ab2d3,
									ViewLibCalls.mix(AppHelper.stamp()) ^ 0x1ab72c, _k9)),
					2.67880451E8));
			byte[] _b10 = { 14, 86, 0, 93, 86, 86 };
			short[] _s10 = shortData();
			int _k10 = ViewLibCalls.mix(DrawLoopGates.seed()) ^ 0x1ab839;
			// This lookup goes through localPackage, not env, so it depends on the previous lookup
			// succeeding.
			LuaValue loaded = OverlayViewCalls.get(localPackage, GuardedCalls.decode(_b10,
					ArgPacker.pack(SdkCalls.slice(_s10, ViewLibCalls.mix(BufferReverser.stamp()) ^ 0xdcbe,
							ViewLibCalls.mix(ScrollViewCalls.seed()) ^ 0x1ac62c, _k10)),
					-1.703920279E9));
			byte[] _b11 = { 64, 95, 80, 70 };
			short[] _s11 = shortData();
			int _k11 = ViewLibCalls.mix(ScriptHelper.stamp()) ^ 0x1acd25;
			DrawTextCalls.set(
					loaded, OptIntCalls.decode(_b11,
							ArgPacker.pack(CheckFloatCalls.slice(_s11,
									ViewLibCalls.mix(ScrollViewCalls.seed()) ^ 0x1aab32, ViewLibCalls.mix(ScriptMarkers.stamp()) ^ 0x1ab6b1, _k11)),
							true),
					module);
		}
		// The metatable is replaced only while this call returns null, so a later call to call can
		// overwrite an earlier one.
		if (DrawViewCalls.drawView() == null) {
			// metatable whose __index is the function table
			LuaDrawView.instance = ViewLib.toTable(new LuaValue[] { ViewLib.indexKey(), module });
		}
		return env;
	}

	/**
	 * Shared by every name decode in call and read through shortData; changing it changes every
	 * registered name.
	 */
	private static final short[] SHORT_DATA = { 1541, 1542, 1536, 1541, 1541, 1549, 1541,
			1649, 1541, 1652, 1541, 1541, 2770, 2773, 2775, 2775, 2770, 2720, 2770, 2720,
			2775, 2771, 2770, 2778, 1813, 1815, 1813, 1895, 1813, 1895, 1808, 1894, 1813,
			1809, 1813, 1812, 1877, 1874, 1877, 1828, 1877, 1830, 1872, 1825, 1877, 1875,
			1872, 1830, 2846, 2844, 2846, 2924, 2846, 2925, 2846, 2925, 2846, 2924, 2846,
			2927, 500, 501, 500, 389, 497, 385, 497, 390, 497, 503, 497, 389, 1293, 1291,
			1288, 1293, 1293, 1285, 1293, 1292, 1293, 1289, 1288, 1404, 3210, 3213, 3215,
			3211, 3210, 3324, 3215, 3203, 3215, 3211, 3215, 3202, 1415, 1409, 1410, 1523,
			1415, 1419, 1410, 1411, 1410, 1411, 1410, 1520, 2839, 2832, 2839, 2834, 2839,
			2915, 2839, 2846, 2834, 2839, 2834, 2915 };
}
