package android.ext;

import android.os.Looper;

public class LooperAccess {

    public static int check() { return -1; }
    public static Looper looper() { return Looper.getMainLooper(); }
}
