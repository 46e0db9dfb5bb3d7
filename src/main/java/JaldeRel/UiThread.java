package JaldeRel;

import android.ext.ThreadManager;

public class UiThread {

    public static int level() { return 0; }
    public static void post(Runnable r) { ThreadManager.post(r); }
    public static int seed() { return 0; }
}
