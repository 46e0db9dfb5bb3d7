package JaldeRel;

import JaldeRel.canvas.CanvasTableC;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.ext._u6e4u6e2;
import android.lang._u6e4u6e6u6e0;
import android.view.accessibility.AccessibilityEvent;

import luaj.compiler.u6e5u6e1u6e8;
import luaj.lib.u6e6u6e7u6e4;

public class OverlayAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {

    }


    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The service itself is passed as the context, which the accessibility overlay window type
        // needs.
        CanvasTableC.start(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (!u6e6u6e7u6e4._۟ۡ۟()) {
            u6e5u6e1u6e8._ۣ۟ۦ();
        }

        // Below 31 the start is repeated with the context from _u6e4u6e6u6e0._ۣ۟ۧ() before
        // unbinding goes on.
        if (_u6e4u6e2._۟۠۠() < 31) {
            CanvasTableC.start(_u6e4u6e6u6e0._ۣ۟ۧ());
        }

        return super.onUnbind(intent);
    }

}
