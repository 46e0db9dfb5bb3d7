package android.app;

import android.ext.Log;
import android.view.Window;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.Locale;

public class LogWarnCalls {

    public static int seed() { return 0; }
    public static int size(ArrayList list) { return list.size(); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String empty() { return ""; }
    public static void logWarning(String message, Throwable e) { Log.w(message, e); }
    public static int flag() { return -1; }
    public static WindowManager.LayoutParams getAttributes(Window window) { return window.getAttributes(); }
    public static String format(Locale locale, String format, Object[] args) { return String.format(locale, format, args); }
}
