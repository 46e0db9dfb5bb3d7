package JaldeRel;

import android.ext.CodeMenuItem;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

public class CallbackHelper {

    public static int checkInit() { return -1; }
    public static void reportError(NumberFormatException e, EditText t) { CodeMenuItem.showError(e, t); }
    public static Looper wrapCallback(Handler h) { return h.getLooper(); }
}
