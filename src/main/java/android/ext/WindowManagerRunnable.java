/*
 * Hands a stored view, together with the window manager read from the MainService returned by
 * LengthGate.getContext(), to StringUtils.attachView. On any Throwable it builds a warning message
 * from a byte table, decoded with a key derived from a short table. It then appends the view to
 * that text and logs it with the exception. Nothing is retried.
 */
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

class WindowManagerRunnable implements Runnable {
    
    private final View view;
    
    WindowManagerRunnable(View view) {
        this.view = view;
    }
    
    private static final short[] ENCODED_SHORTS = {
        980, 980, 977, 981, 980, 932, 980, 931, 980, 981, 980, 933
    };
    
    public static View getView(Object self) {
        return AddressGate.addressGuard() <= 0 ? ((WindowManagerRunnable) self).view : null;
    }
    
    public static WindowManager getWindowManager(Object self) {
        // The argument is cast to MainService and its mWindowManager field is read directly, so a
        // non-MainService argument throws ClassCastException, which run catches; a failed guard
        // check yields null.
        return IntXorHelper.intGuard() <= 0 ? ((MainService) self).mWindowManager : null;
    }
    
    public static short[] getEncodedShorts() {
        return ApiBridge.bridgeGuard() < 0 ? ENCODED_SHORTS : null;
    }
    
    @Override
    public void run() {
        try {
            // The context returned by LengthGate.getContext() is passed as self, so it must be the
            // MainService instance.
            StringUtils.attachView(getWindowManager(LengthGate.getContext()), getView(this));
        } catch (Throwable e) {
            final byte[] addAlphaFailBytes = {
                34, 86, 15, 15, 3, 0, 68, 69, 3, 14, 9, 18, 1, 97, 15, 6, 17, 45, 9, 90, 3, 7, 15, 5, 16, 82, 92, 67
            };
            final short[] addAlphaFailShorts = getEncodedShorts();
            // The seed and the two other values passed to AppHelper.decodeShorts are hashes XORed
            // with constants; the result becomes the message key.
            final int addAlphaFailSeed = IntXorHelper.hashOf(ApiBridge.getBridgeId()) ^ 0x001AC626;
            final String addAlphaFailKey = ArgPacker.pack(
                AppHelper.decodeShorts(addAlphaFailShorts,
                    IntXorHelper.hashOf(CodecHelpers.codecId()) ^ 0x001AB323,
                    IntXorHelper.hashOf(LuaHelpers.helperId()) ^ 0x001AB6C9,
                    addAlphaFailSeed));
            final String addAlphaFailMsg = MenuCompatUtils.decodeText(addAlphaFailBytes, addAlphaFailKey, true);
            // The view is appended to the decoded message so the logged warning identifies which
            // view failed.
            LogWarnCalls.logWarning(
                    CompatHelper.stringOf(ByteArrayDecoder.appendView(new StringBuilder(addAlphaFailMsg), getView(this))), e);
        }
    }
}
