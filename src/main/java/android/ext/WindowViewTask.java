/*
 * Picks one View from a stored Window and gives it to SocketViews.handle. It uses the view from
 * WindowFocus.focusedView if there is one, otherwise the one from Conversions.decorView.
 */
package android.ext;

import L.Mx.MxCodec;
import L.Mx.WindowFocus;

import JaldeRel.socket.SocketViews;

import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.lang.Ints;
import android.menu.MenuDecoder;
import android.menu.MenuSeeds;
import android.view.View;
import android.view.Window;

import lasm.Conversions;

import luaj.compiler.CompilerSeeds;

import app.crypto.NpStrings;

/**
 * Runnable that passes a view of its window to SocketViews.handle. Any failure goes to
 * LogWarnCalls.logWarning and does not propagate.
 */
class WindowViewTask implements Runnable {

    @Override
    public void run() {
        try{
            View v = WindowFocus.focusedView(windowOf(this));
            // The decor view fallback means handle still runs when nothing in the window has
            // focus; handle is skipped only when both lookups give null.
            if (v == null) {
                v = Conversions.decorView(windowOf(this));
            }
            if (v != null) {
                SocketViews.handle(v);
            }
        } catch (Throwable e) {
            byte[] bs = {11,13,84,83,99,9,5,16,121,88,64,19,23,34,66,89,93,49,10,10,84,89,71};
            short[] ss = dataOf();
            int i = 0x1ac750^Ints.toInt(MenuSeeds.seed());
            LogWarnCalls.logWarning(ProcessTools.decrypt(bs,Conversions.toKey(MenuDecoder.decode(ss,0x1aa818^Ints.toInt(WidgetCalls.seed()),0x1aba64^Ints.toInt(CompilerSeeds.seed()),i)),214971906L),e);
        }
    }

    private static final short[] data = new short[]{1576,1583,1576,1578,1581,1573,1581,1624,1581,1583,1576,1627};

    /**
     * Yields the shared table while MxCodec.flag() is at most zero, otherwise null; only the catch
     * block uses it to build the warning key.
     */
    public static short[] dataOf() {
        return MxCodec.flag() <= 0 ? data  :  null;
    }

    private final Window window;

    WindowViewTask(Window w) {
        window = w;
    }

    public static Window windowOf(Object o) {
        return NpStrings.flag() < 0 ? ((WindowViewTask) o).window  :  null;
    }

}
