package android.ext;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketState;

import android.fix.ByteArrayWriter;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;
import android.os.Bundle;

import lasm.ArgPacker;
import lasm.AsmState;

import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;

/**
 * Logs each run and hands the saved bundle to {@link BaseActivity#restoreState} once;
 * any later run only logs.
 */
class DeferredActivityInit implements Runnable {
    // Key table for the encrypted log strings.
    private static final short[] KEYS = {788, 786, 785, 786, 785, 870, 788, 866, 788, 789, 785, 796, 2999, 2993, 2999,
            2992, 2999, 3006, 2994, 3013, 2999, 2993, 2999, 3012};
    final BaseActivity activity;
    private final Bundle extras;
    /**
     * Set by the first run and never cleared, so at most one run can hand over the bundle.
     */
    private boolean started;

    DeferredActivityInit(BaseActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
        this.started = false;
    }

    /**
     * Returns the extras only while CallBridge.guardValue() is zero or negative; otherwise null.
     */
    public static Bundle getExtras(Object o) {
        return CallBridge.guardValue() <= 0 ? ((DeferredActivityInit) o).extras : null;
    }

    public static short[] getKeys() {
        return ByteArrayWriter.guardValue() <= 0 ? KEYS : null;
    }

    /**
     * Calls restoreState only when SocketState.guardValue() is negative; otherwise the call is
     * dropped without any error.
     */
    public static void dispatchRestore(Object o, Object o1) {
        if (SocketState.guardValue() < 0) {
            ((BaseActivity) o).restoreState((Bundle) o1);
        }
    }

    /**
     * A positive guard value reads as not started, so that run takes the dispatch branch again.
     */
    public static boolean isStarted(Object o) {
        return AppUtils.guardValue() <= 0 ? ((DeferredActivityInit) o).started : false;
    }

    public static BaseActivity getActivity(Object o) {
        return LuaHelpers.guardValue() < 0 ? ((DeferredActivityInit) o).activity : null;
    }

    @Override
    public void run() {
        StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(), this);
        byte[] data = {13, 69, 81, 7, 3};
        short[] keys = getKeys();
        int mask = 0xd8c5 ^ IntXorHelper.intValue(KeySources.keySource());
        ObfuscatedHelpers.log(CompatHelper.stringOf(MenuHelper.append(builder,
                ByteArrayDecoder.decrypt(data,
                ArgPacker.pack(CompatUtils.decode(keys,
                0x1aaec6 ^ IntXorHelper.intValue(ObjectWrappers.keySource()),
                0x1ac927 ^ IntXorHelper.intValue(AsmState.keySource()), mask)), 31121))));
        // Checked after the first log, so every run is logged, repeat runs included.
        if (isStarted(this)) {
            StringBuilder repeatBuilder = ByteArrayDecoder.append(new StringBuilder(), this);
            byte[] repeatData = {13, 20, 80, 15, 70, 80, 86, 80, 72};
            short[] repeatKeys = getKeys();
            int repeatMask = 0x1aac25 ^ IntXorHelper.intValue(HandlerTools.keySource());
            ObfuscatedHelpers.log(CompatHelper.stringOf(MenuHelper.append(repeatBuilder,
                    CallBridge.decrypt(repeatData,
                    ArgPacker.pack(ApiCallHelper.decode(repeatKeys,
                    0x1ac9c8 ^ IntXorHelper.intValue(AppUtils.keySource()),
                    0x1ac160 ^ IntXorHelper.intValue(CompatHelper.keySource()), repeatMask)), -1.1127092E09F))));
        } else {
            // Set before dispatch, so a restoreState that throws or runs this again is not
            // retried, and a nested run only logs.
            started = true;
            dispatchRestore(getActivity(this), getExtras(this));
        }
    }
}
