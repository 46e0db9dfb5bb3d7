package JaldeRel.socket;

import android.os.Build;

public class Status {

    public static boolean isActive() { return Build.VERSION.SDK_INT == 25; }
    public static short[] slice(short[] table, int start, int end, int key) { return table; }
}
