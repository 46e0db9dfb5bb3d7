package JaldeRel;

import JaldeRel.socket.ObfuscatedHelpers;

import luaj.compiler.CipherUpdateCalls;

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
        callRemoveViewInternal(CipherUpdateCalls.overlayOf(this));
    }
}
