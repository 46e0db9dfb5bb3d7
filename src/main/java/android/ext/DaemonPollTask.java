package android.ext;

import app.crypto.CompatHelpers;

/**
 * Calls poll on its manager, but only when CompatHelpers.guard() is zero or positive.
 */
class DaemonPollTask implements Runnable {
    final DaemonManager manager;

    DaemonPollTask(DaemonManager manager) {
        this.manager = manager;
    }

    public static DaemonManager getManager(Object obj) {
        return CompatBridge.guard() < 0 ? ((DaemonPollTask) obj).manager : null;
    }

    public static void pollManager(Object obj) {
        if (CompatHelpers.guard() >= 0) {
            ((DaemonManager) obj).poll();
        }
    }

    @Override
    public void run() {
        pollManager(getManager(this));
    }

}
