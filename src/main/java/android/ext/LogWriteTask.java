package android.ext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Appends one text to the log file, opening the file first when needed. Posted by Log.enqueue.
 */
class LogWriteTask implements Runnable {
    private final String text;

    LogWriteTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        if (Log.isDisabled()) {
            return;
        }
        try {
            BufferedWriter writer = Log.writer;
            if (writer == null) {
                File file = new File(Log.findLogFile(), Log.label);
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
                writer.write(Log.version);
                writer.newLine();
                Log.writer = writer;
            }
            writer.write(text);
            writer.newLine();
            Log.flushIfDue(false);
        } catch (IOException e) {
            // Without a file to write to, logging to it stops.
            Log.disabled = true;
            Log.w(Log.TAG, e);
        }
    }
}
