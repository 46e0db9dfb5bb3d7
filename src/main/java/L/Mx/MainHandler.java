package L.Mx;

import android.ext.ThreadManager;
import android.os.Handler;

public class MainHandler {

    public static Handler get() { return ThreadManager.getHandler(); }
    public static int level() { return -1; }
}
