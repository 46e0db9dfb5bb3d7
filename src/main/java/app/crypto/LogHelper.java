package app.crypto;

import android.ext.Log;

public class LogHelper {

    public static int log(String tag, String text) { return Log.d(tag, text); }
}
