package android.ext;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Flushes and closes the log file. Posted by Log.close.
 */
class LogCloseTask implements Runnable {

    @Override
    public void run() {
        BufferedWriter writer = Log.writer;
        if (writer != null) {
            Log.flushIfDue(true);
            Log.writer = null;
            try {
                writer.close();
            } catch (IOException e) {
                Log.w(Log.TAG, e);
            }
        }
    }
}
