package android.app;

import android.ext.Log;
import android.view.Window;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.Locale;

public class _u6e0u6dfu6e6 {

    public static int _۟() { return 0; }
    public static int _۟۟ۢ(ArrayList list) { return list.size(); }
    public static String _۟۟ۦ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String _۟۠۟() { return ""; }
    public static void _۟۠۠(String message, Throwable e) { Log.w(message, e); }
    public static int _۟۠ۥ() { return 0; }
    public static int _۟۠ۨ() { return 0; }
    public static String _۟ۡ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int _۟ۡ۠() { return 0; }
    public static int _۟ۢ() { return 0; }
    public static int _۟ۤۡ() { return 0; }
    public static int _۟ۤۢ() { return 0; }
    public static int _ۣ۟۟() { return -1; }
    public static WindowManager.LayoutParams _ۣ۟۠(Window window) { return window.getAttributes(); }
    public static String _ۣ۟ۡ(Locale locale, String format, Object[] args) { return String.format(locale, format, args); }
}
