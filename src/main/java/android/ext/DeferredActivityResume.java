package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.os.Bundle;

import lasm.ArgPacker;

import luaj.BufferAccess;

/**
 * Logs each run and hands the saved bundle to {@link BaseActivity#resumeState} once;
 * any later run only logs. Counterpart of {@link DeferredActivityInit}.
 */
class DeferredActivityResume implements Runnable {
    // Key table for the encrypted log strings.
    private static final short[] KEYS = {2771, 2775, 2774, 2774, 2771, 2778, 2774, 2721, 2771, 2772, 2771, 2770, 1194,
            1187, 1194, 1195, 1194, 1194, 1199, 1247, 1199, 1198, 1194, 1195};
    final BaseActivity activity;
    private final Bundle extras;
    /**
     * Set by the first run and never cleared, so at most one run can hand over the bundle.
     */
    private boolean started;

    DeferredActivityResume(BaseActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
        this.started = false;
    }

    public static short[] getKeys() {
        // Returns the key table only while the guard value is zero or positive; otherwise null
        // goes to the decoder.
        return CompatHelpers.guardValue() >= 0 ? KEYS : null;
    }

    public static void dispatchResume(Object o, Object o1) {
        // Calls resumeState only when the LogWarnCalls check is negative; otherwise the call is
        // dropped without any error.
        if (LogWarnCalls.flag() < 0) {
            ((BaseActivity) o).resumeState((Bundle) o1);
        }
    }

    public static BaseActivity getActivity(Object o) {
        // Unlike getExtras in DeferredActivityInit, this needs a strictly positive guard value,
        // and returns null otherwise.
        return ObfuscatedHelpers.guardValue() > 0 ? ((DeferredActivityResume) o).activity : null;
    }

    public static boolean isStarted(Object o) {
        // A positive value from WidgetCalls reads as not started, so that run takes the dispatch
        // branch again.
        return WidgetCalls.flag() <= 0 ? ((DeferredActivityResume) o).started : false;
    }

    public static Bundle getExtras(Object o) {
        return GuardState.guardValue() > 0 ? ((DeferredActivityResume) o).extras : null;
    }

    @Override
    public void run() {
        StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(), this);
        byte[] data = {15, 70, 0, 81, 5, 8};
        short[] keys = getKeys();
        int mask = 0x1acb89 ^ IntXorHelper.intValue(FileGate.keySource());
        ObfuscatedHelpers.log(CompatHelper.stringOf(MenuHelper.append(builder,
                ObfuscatedHelpers.decrypt(data,
                ArgPacker.pack(ApiCallHelper.decode(keys, 0x1ab685 ^ IntXorHelper.intValue(StringDecoder3.keySource()),
                0x1ab268 ^ IntXorHelper.intValue(WidgetCalls.seed()), mask)), true, true))));
        if (isStarted(this)) {
            StringBuilder repeatBuilder = ByteArrayDecoder.append(new StringBuilder(), this);
            byte[] repeatData = {2, 18, 89, 10, 20, 93, 89, 86, 65};
            short[] repeatKeys = getKeys();
            int repeatMask = 0x1ac6fc ^ IntXorHelper.intValue(BufferAccess.keySource());
            ObfuscatedHelpers.log(CompatHelper.stringOf(MenuHelper.append(repeatBuilder,
                    MenuCompatUtils.decrypt(repeatData,
                    ArgPacker.pack(DispatchHelpers.decode(repeatKeys,
                    0x1ab6ab ^ IntXorHelper.intValue(IntXorHelper.keySource()),
                    0x1ac98e ^ IntXorHelper.intValue(StringDecoder3.keyBase()), repeatMask)), true))));
        } else {
            // Set before dispatch, so a resumeState that throws or runs this again is not retried,
            // and a nested run only logs.
            started = true;
            dispatchResume(getActivity(this), getExtras(this));
        }
    }
}
