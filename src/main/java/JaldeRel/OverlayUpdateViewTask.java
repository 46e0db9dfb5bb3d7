package JaldeRel;

import L.Mx.AppUtils;

import android.ext.SdkCalls;
import android.view.View;

import luaj.compiler.CipherUpdateCalls;

public final class OverlayUpdateViewTask implements Runnable {
    public final FloatingOverlay overlay;
    public final View view;

    public OverlayUpdateViewTask(FloatingOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    /**
     * Only a positive guard value lets the update through; zero or below skips it without notice.
     */
    public static void callUpdateViewInternal(Object object, Object object2) {
        if (SdkCalls.state() > 0) {
            ((FloatingOverlay) object).updateViewInternal((View) object2);
        }
    }

    /**
     * Posted by update; the view passed there is applied later on the handler's thread.
     */
    @Override
    public final void run() {
        callUpdateViewInternal(CipherUpdateCalls.overlayOf(this), AppUtils.getView(this));
    }
}
