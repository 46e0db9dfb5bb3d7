package android.ext;

class NotifyRunnable implements Runnable {
    final AddressSearch search;
    private final Object lock;

    NotifyRunnable(AddressSearch search, final Object lock) {
        this.search = search;
        this.lock = lock;
    }

    /**
     * Notification happens only after onMemoryChanged returns, so the waiting script resumes after
     * the change is reported.
     */
    @Override
    public void run() {
        MainService.instance.onMemoryChanged(search.script.getId());
        synchronized (lock) {
            this.lock.notifyAll();
        }
    }
}
