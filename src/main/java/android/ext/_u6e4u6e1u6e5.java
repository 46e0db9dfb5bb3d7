package android.ext;

import android.os.Looper;

public class _u6e4u6e1u6e5 {

    public static Looper _۟۠۟() { return Looper.getMainLooper(); }
    public static String _۟ۥۧ() { return ""; }
}
