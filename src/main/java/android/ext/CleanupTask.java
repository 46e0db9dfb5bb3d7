package android.ext;

import java.io.File;
import java.io.IOException;

/**
 * Closes the log file and deletes it. Posted by Log.cleanup.
 */
class CleanupTask implements Runnable {

    @Override
    public void run() {
        new LogCloseTask().run();
        try {
            File file = new File(Log.findLogFile(), Log.label);
            if (file.exists() && !file.delete()) {
                Log.w("Not deleted: " + file);
            }
        } catch (IOException e) {
            Log.w(Log.TAG, e);
        }
    }
}
