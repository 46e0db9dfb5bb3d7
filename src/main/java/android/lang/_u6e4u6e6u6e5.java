package android.lang;

import android.ext.Log;

public class _u6e4u6e6u6e5 {

    public static int _۟ۥ۠(Exception e, String message) { return Log.e(message, e); }
}
