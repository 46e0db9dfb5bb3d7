/*
 * Hands a stored view, together with the window manager read from the MainService returned by
 * LengthGate.getContext(), to AddressGate.addViewSafely. If anything is thrown, a warning is built
 * by decoding a byte table with a key derived from a short table and appending the view. It is
 * then logged with the exception, and the add is not retried.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;

import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.view.View;
import android.view.WindowManager;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;

import app.crypto.DisplayUtils;

class WindowViewRunnable implements Runnable {
    
    private final View view;
    
    WindowViewRunnable(View view) {
        this.view = view;
    }
    
    private static final short[] ENCODED_SHORTS = {
        2482, 2487, 2487, 2501, 2482, 2501, 2482, 2499, 2482, 2486, 2487, 2498
    };
    
    public static View getView(Object self) {
        // Yields the view when ArgPacker.viewGuard() is non-negative, otherwise null, which is
        // then passed on to addViewSafely.
        return ArgPacker.viewGuard() >= 0 ? ((WindowViewRunnable) self).view : null;
    }
    
    public static short[] getEncodedShorts() {
        return LengthGate.lengthGuard() < 0 ? ENCODED_SHORTS : null;
    }
    
    public static WindowManager getWindowManager(Object self) {
        // The argument must be a MainService, since it is cast before mWindowManager is read; a
        // failed OverlayDialogCalls.flag() check yields null instead.
        return OverlayDialogCalls.flag() <= 0 ? ((MainService) self).mWindowManager : null;
    }
    
    @Override
    public void run() {
        try {
            // Any Throwable here, including a bad cast of the context, goes to the catch below.
            AddressGate.addViewSafely(getWindowManager(LengthGate.getContext()), getView(this));
        } catch (Throwable e) {
            final byte[] addViewFailBytes = {
                39, 89, 10, 9, 6, 83, 65, 74, 6, 8, 12, 65, 4, 110, 10, 0, 20, 13, 65
            };
            final short[] addViewFailShorts = getEncodedShorts();
            // The key comes from the short table and three hashed values XORed with constants, and
            // it is computed only on failure.
            final int addViewFailSeed = IntXorHelper.hashOf(CompilerUtils.compilerId()) ^ 0x001AA70E;
            final String addViewFailKey = ArgPacker.pack(
                AppUtils.decodeShorts(addViewFailShorts,
                    IntXorHelper.hashOf(ObjectWrappers.wrapperId()) ^ 0x0000DC82,
                    IntXorHelper.hashOf(DisplayUtils.compatId()) ^ 0x001AC503,
                    addViewFailSeed));
            // The decoded text is the prefix of the warning; the view is appended to it before
            // logging together with the caught exception.
            final String addViewFailMsg = ByteArrayDecoder.decodeBytes(addViewFailBytes, addViewFailKey, 8816);
            LogWarnCalls.logWarning(
                    CompatHelper.stringOf(ByteArrayDecoder.appendView(new StringBuilder(addViewFailMsg), getView(this))), e);
        }
    }
}
