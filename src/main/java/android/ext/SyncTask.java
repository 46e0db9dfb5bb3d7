package android.ext;

/**
 * Writes what the log holds to its file at once.
 */
class SyncTask implements Runnable {

    @Override
    public void run() {
        Log.flushIfDue(true);
    }
}
