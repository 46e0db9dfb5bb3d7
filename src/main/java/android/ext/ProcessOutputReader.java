package android.ext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Copies the lines a child process prints into the log until the stream ends.
 */
class ProcessOutputReader extends DaemonThread {
    private final InputStream input;
    private final Process process;

    ProcessOutputReader(String name, InputStream input, Process process) {
        super(name);
        this.input = input;
        this.process = process;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                Log.d(getName() + ' ' + line);
            }
        } catch (IOException e) {
            Log.w(getName(), e);
        }
        try {
            Log.d(getName() + " exit " + process.exitValue());
        } catch (IllegalThreadStateException e) {
            // still running: only its output was closed
        }
    }
}
