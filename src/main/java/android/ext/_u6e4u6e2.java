package android.ext;

import android.os.Build;

public class _u6e4u6e2 {

    public static int _۟۟ۨ() { return 1; }
    public static int _۟۠۠() { return Build.VERSION.SDK_INT; }
    public static String _۟ۢ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
