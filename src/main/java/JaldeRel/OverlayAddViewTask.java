package JaldeRel;

import JaldeRel.socket.CompatHelper;

import android.menu._u6e4u6e7u6e1;
import android.view.View;

import luaj.compiler.u6e5u6e2;

public final class OverlayAddViewTask implements Runnable {
    public final FloatingOverlay overlay;
    public final View view;

    public OverlayAddViewTask(FloatingOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    /**
     * Adds the view only when the guard value is zero or negative; otherwise the task does
     * nothing.
     */
    public static void callAddViewInternal(Object object, Object object2) {
        if (_u6e4u6e7u6e1._۟() <= 0) {
            ((FloatingOverlay) object).addViewInternal((View) object2);
        }
    }

    /**
     * Posted by addView, so the view is added on the handler's thread after addView has returned.
     */
    @Override
    public final void run() {
        callAddViewInternal(u6e5u6e2._۟ۤۨ(this), CompatHelper.getView(this));
    }
}
