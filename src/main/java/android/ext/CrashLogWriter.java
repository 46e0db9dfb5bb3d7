package android.ext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The record of what the user does, written as a script to a file while recording is on. Flags
 * are written as numbers: the formatter's name tables are empty.
 */
public class CrashLogWriter extends Writer {
    final RecordFormatter format = new RecordFormatter();
    final File file;
    private final Writer out;
    /** Set once the record loaded items from a list as results: it then needs those items. */
    boolean marked;

    CrashLogWriter(File file) throws IOException {
        this.file = file;
        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        format.nameIndexPairs = new NameIndexPair[0];
        format.flagNameIndexPairs = new NameIndexPair[0];
        format.signNameIndexPairs = new NameIndexPair[0];
    }

    void mark(boolean mark) {
        marked = mark;
    }

    /** Writes text into the record; false when that failed, which is logged. */
    public static boolean write(Writer writer, String text) {
        try {
            writer.write(text);
            return true;
        } catch (IOException e) {
            Log.w("CrashLogWriter", e);
            return false;
        }
    }

    /** Writes text into the record; a failure is only logged. */
    @Override
    public void write(String text) {
        try {
            super.write(text);
        } catch (IOException e) {
            Log.w("CrashLogWriter", e);
        }
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
        out.write(chars, offset, length);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /** Ends the record; a failure to write its end is only logged. */
    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            Log.w("CrashLogWriter", e);
        }
    }
}
