package JaldeRel;

import JaldeRel.socket.ApiCallHelper;

public final class OverlayCleanupTask implements Runnable {
    /**
     * Holds no state, so one shared instance can be posted any number of times.
     */
    public static final OverlayCleanupTask INSTANCE = new OverlayCleanupTask();

    private OverlayCleanupTask() {}

    /**
     * Needs a live overlay, because updateLayout reads its window manager and params.
     */
    public static void callUpdateLayout() {
        if (ApiCallHelper.state() <= 0) {
            FloatingOverlay.updateLayout();
        }
    }

    @Override
    public final void run() {
        callUpdateLayout();
    }
}
