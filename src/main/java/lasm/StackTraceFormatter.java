package lasm;

import java.io.File;

/** The frames of a stack trace that lie in one source file, one "file:line" a line. */
public class StackTraceFormatter {

    public static String format(Throwable error, String path, boolean fullPath) {
        String name = new File(path).getName();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : error.getStackTrace())
            if (name.equals(e.getFileName()))
                sb.append(fullPath ? path : name).append(':').append(e.getLineNumber()).append('\n');
        return sb.toString();
    }
}
