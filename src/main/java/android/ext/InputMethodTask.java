/*
 * Hides the soft keyboard for one View when run. The InputMethodManager is cached in the static
 * field Tools.inputMethodManager. A run that sees no cached manager fetches one from AppState's
 * Context through Services.getSystemService with a decrypted service name, and later runs reuse
 * it. hideSoftInput receives the View's window token with flags 0.
 */
package android.ext;

import L.Mx.Keyboard;

import JaldeRel.AppState;
import JaldeRel.socket.SocketFlags;
import JaldeRel.socket.SocketText;
import JaldeRel.socket.SocketViews;

import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.content.Context;
import android.fix.TextFix;
import android.lang.Ints;
import android.lang.LangCodec;
import android.lang.LangDecoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import lasm.Conversions;

import luaj.compiler.CompilerDecoder;
import luaj.compiler.Services;
import luaj.lib.LibLog;

import app.crypto.NpSeeds;

class InputMethodTask implements Runnable {

    @Override
    public void run() {
        try{
            if (inputMethodManager() == null) {
                Context context = AppState.getContext();
                byte[] bs = {81,86,17,65,76,110,85,93,21,92,87,85};
                short[] ss = dataOf();
                int i = 0x1ac5fc^Ints.toInt(KeyTools.seed());
                Tools.inputMethodManager = (InputMethodManager) Services.getSystemService(context,SocketText.decrypt(bs,Conversions.toKey(LangDecoder.decode(ss,0x1ab303^Ints.toInt(Services.seed()),0x1ac22d^Ints.toInt(NpSeeds.seed()),i)),true,true));
            }
            // A null view skips the hide step but still leaves the manager cached for later tasks.
            if (viewOf(this) != null) {
                Keyboard.hideSoftInput(inputMethodManager(),SocketText.windowToken(viewOf(this)),0);
            }
        } catch (Throwable e) {
            // Errors from both the lookup and the hide land here and are passed to
            // LogWarnCalls.logWarning.
            byte[] bs = {81,10,1,85,53,90,95,23,44,94,22,64,77,37,23,95,11,98,80,13,1,95,17};
            short[] ss = dataOf();
            int i = 0xd9d4^Ints.toInt(OverlayDialogCalls.seed());
            LogWarnCalls.logWarning(LangCodec.decrypt(bs,Conversions.toKey(CompilerDecoder.decode(ss,0x1abad3^Ints.toInt(TextFix.seed()),0x1abda1^Ints.toInt(LibLog.seed()),i)),-18398),e);
        }
    }

    /**
     * Returns the cached manager only while SocketViews.flag() is negative; a null here makes run
     * look the service up again and overwrite the cache.
     */
    public static InputMethodManager inputMethodManager() {
        return SocketViews.flag() < 0 ? Tools.inputMethodManager  :  null;
    }

    private static final short[] data = new short[]{1961,1952,1961,2011,1964,1952,1961,2010,1961,2008,1961,1953,1447,1455,1442,1447,1442,1491,1447,1455,1442,1443,1447,1492};

    public static short[] dataOf() {
        return SocketFlags.flag() <= 0 ? data  :  null;
    }

    private final View view;

    InputMethodTask(View v) {
        view = v;
    }

    /**
     * Returns the stored view while CollectionTools.flag() is at most zero, otherwise null, which
     * makes run skip the hide.
     */
    public static View viewOf(Object o) {
        return CollectionTools.flag() <= 0 ? ((InputMethodTask) o).view  :  null;
    }

}
