package app.crypto;

import android.ext.MemoryHistory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;

import java.io.PrintWriter;

public class CompatHelper {

    public static int check() { return -1; }
    public static String decode(String text) { return text; }
    public static int depthCheck() { return -1; }
    public static String describe(Object option) { return option.toString(); }
    public static void dispatchMessage(Handler handler, Message msg) { handler.dispatchMessage(msg); }
    public static String fetch(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String format(long value) { return Long.toString(value); }
    public static void forward(MemoryHistory history) { history.forward(); }
    public static int guard() { return -1; }
    public static int key() { return 0x1abe8c; }
    public static int mode() { return -1; }
    public static void printStackTrace(Throwable throwable, PrintWriter writer) { throwable.printStackTrace(writer); }
    public static int seed() { return 0; }
    public static void setWidth(Paint paint, float width) { paint.setStrokeWidth(width); }
    public static String shortsToStr(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String textOf(CharSequence text) { return text.toString(); }
}
