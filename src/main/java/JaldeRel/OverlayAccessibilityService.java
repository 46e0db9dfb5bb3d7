package JaldeRel;

import JaldeRel.canvas.CanvasTableC;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.ext.SdkCalls;
import android.lang.ViewLibCalls;
import android.view.accessibility.AccessibilityEvent;

import luaj.compiler.SpanCalls;
import luaj.lib.ToastLogCalls;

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
        if (!ToastLogCalls.isOverlayDestroyed()) {
            SpanCalls.destroyOverlay();
        }

        // Below 31 the start is repeated with the context from ViewLibCalls.getContext() before
        // unbinding goes on.
        if (SdkCalls.sdkInt() < 31) {
            CanvasTableC.start(ViewLibCalls.getContext());
        }

        return super.onUnbind(intent);
    }

}
