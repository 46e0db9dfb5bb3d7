package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ApiBridge;

import android.app.LogWarnCalls;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.view.View;
import android.view.WindowManager;

import lasm.ArgPacker;

import luaj.lib.LuaHelpers;

import app.crypto.StringUtils;

/**
 * Attaches the held view through StringUtils.attachView. A failure is reported with the view
 * appended, so run never throws.
 */
class WindowManagerRunnable implements Runnable {
    
    private final View view;
    
    WindowManagerRunnable(View view) {
        this.view = view;
    }
    
    private static final short[] ENCODED_SHORTS = {
        980, 980, 977, 981, 980, 932, 980, 931, 980, 981, 980, 933
    };
    
    /**
     * Returns the runnable's view when the guard value is at most zero, and null otherwise.
     */
    public static View getView(Object self) {
        final View _vgv_view = AddressGate.addressGuard() <= 0 ? ((WindowManagerRunnable) self).view : (View) null;
        return _vgv_view;
    }
    
    /**
     * self must be a MainService, or the cast throws; run catches that as a failure.
     */
    public static WindowManager getWindowManager(Object self) {
        final WindowManager _vgv_windowManager = (IntXorHelper.intGuard() <= 0) ? ((MainService) self).mWindowManager : (WindowManager) null;
        return _vgv_windowManager;
    }
    
    public static short[] getEncodedShorts() {
        final short[] _vgv_ENCODED_SHORTS = (ApiBridge.bridgeGuard() < 0) ? ENCODED_SHORTS : (short[]) null;
        return _vgv_ENCODED_SHORTS;
    }
    
    @Override
    public void run() {
        try {
            // The window manager comes from the object LengthGate.getContext() returns, which must
            // be a MainService.
            StringUtils.attachView(getWindowManager(LengthGate.getContext()), getView(this));
        } catch (Throwable e) {
            // The message bytes and key are decoded only when attaching fails.
            final byte[] _obf_add_alpha_fail_bytes = {
                34, 86, 15, 15, 3, 0, 68, 69, 3, 14, 9, 18, 1, 97, 15, 6, 17, 45, 9, 90, 3, 7, 15, 5, 16, 82, 92, 67
            };
            final short[] _obf_add_alpha_fail_shorts = getEncodedShorts();
            final int _obf_add_alpha_fail_seed = IntXorHelper.hashOf(ApiBridge.getBridgeId()) ^ 0x001AC626;
            final String _obf_add_alpha_fail_key = ArgPacker.pack(
                AppHelper.decodeShorts(_obf_add_alpha_fail_shorts,
                    IntXorHelper.hashOf(CodecHelpers.codecId()) ^ 0x001AB323,
                    IntXorHelper.hashOf(LuaHelpers.helperId()) ^ 0x001AB6C9,
                    _obf_add_alpha_fail_seed));
            final String _obf_add_alpha_fail_msg = MenuCompatUtils.decodeText(_obf_add_alpha_fail_bytes, _obf_add_alpha_fail_key, true);
            // The caught throwable goes with the message, so the cause is kept.
            LogWarnCalls.logWarning(
                    CompatHelper.stringOf(ByteArrayDecoder.appendView(new StringBuilder(_obf_add_alpha_fail_msg), getView(this))), e);
        }
    }
}
