package android.internal;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An output stream that hands what is written to write(String), one line at a time. flush hands
 * on an unfinished line too.
 */
public abstract class LogHandlerBase extends OutputStream {
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    protected abstract void write(String line);

    @Override
    public synchronized void write(int b) {
        if (b == '\n') {
            emit();
        } else {
            line.write(b);
        }
    }

    @Override
    public synchronized void flush() {
        if (line.size() > 0) {
            emit();
        }
    }

    @Override
    public void close() {
        flush();
    }

    private void emit() {
        String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
        line.reset();
        write(text);
    }
}
