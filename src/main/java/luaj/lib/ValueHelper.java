package luaj.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.ext.Log;
import android.ext.Tools;

import luaj.Buffer;

public class ValueHelper {

    public static Buffer append(Buffer buffer, byte b) { return buffer.append(b); }
    public static int code() { return 0; }
    public static void copy(ClipboardManager manager, ClipData clip) { manager.setPrimaryClip(clip); }
    public static int gate() { return 1; }
    public static Context getContext() { return Tools.getContext(); }
    public static int key() { return 0; }
    public static int log(Throwable e) { return Log.e(e); }
    public static int report(String message, Throwable e) { return Log.e(message, e); }
    public static int seed() { return 1; }
    public static String unmask(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int valueSeed() { return 0; }
}
