package android.ext;

import android.os.Build;

public class SdkCalls {

    public static int state() { return 1; }
    public static int sdkInt() { return Build.VERSION.SDK_INT; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
