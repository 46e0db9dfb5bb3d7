package JaldeRel.canvas;

import android.ext.ExceptionHandler;

public class CanvasReports {

    public static StringBuilder appendInt(StringBuilder sb, int i) { return sb.append(i); }
    public static void report(Thread thread, RuntimeException e, boolean fatal) { ExceptionHandler.lineException(thread, e, fatal); }
    public static int seed() { return 0; }
}
