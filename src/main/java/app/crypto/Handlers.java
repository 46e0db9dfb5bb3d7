package app.crypto;

import android.ext.Log;

public class Handlers {

    public static int handle(String text) { return Log.d(text); }
}
