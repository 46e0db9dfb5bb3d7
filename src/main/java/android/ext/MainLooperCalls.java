package android.ext;

import android.os.Looper;

public class MainLooperCalls {

    public static Looper getMainLooper() { return Looper.getMainLooper(); }
    public static String empty() { return ""; }
}
