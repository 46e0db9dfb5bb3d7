package JaldeRel.socket;

import android.os.Build;

public class Status {

    public static boolean isActive() { return Build.VERSION.SDK_INT == 25; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
