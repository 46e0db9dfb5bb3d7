package JaldeRel.socket;

import android.ext.Log;

public class SocketErrors {

    public static String stackTrace(Throwable t) { return Log.stackTraceOf(t); }
}
