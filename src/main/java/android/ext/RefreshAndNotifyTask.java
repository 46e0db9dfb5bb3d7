package android.ext;

class RefreshAndNotifyTask implements Runnable {
    final DaemonSyncFunction outer;
    private final Object lock;

    RefreshAndNotifyTask(DaemonSyncFunction outer, Object lock) {
        this.outer = outer;
        this.lock = lock;
    }

    @Override
    public void run() {
        // The list is refreshed before notifying, so the waiting caller resumes only after the
        // refresh has finished.
        MainService.instance.refreshResultList(false);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
