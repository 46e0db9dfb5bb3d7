package android.ext;

/**
 * Scheduled after the resources are loaded anew: trims the string cache to the listed ids.
 */
class WatchdogTask implements Runnable {

    @Override
    public void run() {
        ResourceHelper.refreshCache();
    }
}
