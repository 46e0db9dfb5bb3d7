package android.lang;

import android.ext.Log;

public class LogBridge {

    public static int log(String message, Throwable e) { return Log.e(message, e); }
}
