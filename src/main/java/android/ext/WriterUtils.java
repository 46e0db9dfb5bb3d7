package android.ext;

import java.io.Writer;

public class WriterUtils {

    public static boolean write(Writer writer, String text) { return CrashLogWriter.write(writer, text); }
}
