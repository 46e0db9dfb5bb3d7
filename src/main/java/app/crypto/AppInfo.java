package app.crypto;

import android.ext.Tools;

public class AppInfo {

    public static String label() { return Tools.getContext().getApplicationInfo().loadLabel(Tools.getContext().getPackageManager()).toString(); }
    public static int level() { return -1; }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stamp() { return 0; }
}
