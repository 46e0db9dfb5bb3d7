/*
 * Fans one focus-change event out to every registered listener, in the order they were added.
 * addListener skips null and any listener already in the list, so a listener registered twice is
 * still called once per event.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CanvasCallbacks;
import JaldeRel.socket.ApiBridge;

import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import java.util.ArrayList;
import java.util.Iterator;

class FocusChangeDispatcher implements OnFocusChangeListener {

    /**
     * Order of insertion is the order of dispatch in onFocusChange.
     */
    private final ArrayList<OnFocusChangeListener> listeners = new ArrayList<>();

    public static ArrayList listenersOf(Object object) {
        // Gives the list only when AppHelper.check() is zero or less, and null otherwise.
        return AppHelper.check() <= 0 ? ((FocusChangeDispatcher) object).listeners : null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Iterator iterator = IntXorHelper.iterator(listenersOf(this));
        while (IterationCalls.hasNext(iterator)) {
            CanvasCallbacks.dispatchFocusChange((OnFocusChangeListener) ApiBridge.next(iterator), v, hasFocus);
        }
    }

    void addListener(OnFocusChangeListener l) {
        // The contains test keeps the list free of duplicates, so repeated registration is
        // harmless.
        if (l != null && !ByteArrayWriter.contains(listenersOf(this), l))
            ApiBridge.add(listenersOf(this), l);
    }

}
