package android.ext;

/**
 * Starts the daemon and connects to it off the UI thread. When that fails, the error is kept in
 * DaemonManager.lastError and a dialog tells the user.
 */
class ManagerThread extends DaemonThread {
    final DaemonManager manager;

    ManagerThread(DaemonManager manager) {
        super("ManagerThread");
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.connect();
        } catch (Throwable e) {
            Log.e("ManagerThread", e);
            DaemonManager.lastError = e;
            manager.stop();
            ThreadManager.post(new ErrorDialogTask(this));
        }
    }
}
