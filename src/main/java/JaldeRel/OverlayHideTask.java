package JaldeRel;

import JaldeRel.socket.ObfuscatedHelpers;

import luaj.compiler.u6e5u6e1u6e6;

public final class OverlayHideTask implements Runnable {
    public final FloatingOverlay overlay;

    public OverlayHideTask(FloatingOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Removes only when the guard check passes; otherwise the posted task does nothing.
     */
    public static void callRemoveViewInternal(Object object) {
        if (ObfuscatedHelpers.state() >= 0) {
            ((FloatingOverlay) object).removeViewInternal();
        }
    }

    /**
     * Runs on the overlay's handler thread, where hide posts it.
     */
    @Override
    public final void run() {
        callRemoveViewInternal(u6e5u6e1u6e6._۟۠ۧ(this));
    }
}
