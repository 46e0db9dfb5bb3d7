package JaldeRel;

import JaldeRel.socket.CompatHelper;

import android.menu.DrawTextCalls;
import android.view.View;

import luaj.compiler.DrawViewCalls;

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
        if (DrawTextCalls.flag() <= 0) {
            ((FloatingOverlay) object).addViewInternal((View) object2);
        }
    }

    /**
     * Posted by addView, so the view is added on the handler's thread after addView has returned.
     */
    @Override
    public final void run() {
        callAddViewInternal(DrawViewCalls.overlayOf(this), CompatHelper.getView(this));
    }
}
