package L.Mx;

import android.util.Log;

public class MxBridge {

    public static String className(StackTraceElement e) { return e.getClassName(); }
    public static int d(String tag, String msg) { return Log.d(tag, msg); }
    public static int key() { return 0; }
}
