package android.lang;

import android.ext.Log;

public class ErrorLogCalls {

    public static int logError(Exception e, String message) { return Log.e(message, e); }
}
