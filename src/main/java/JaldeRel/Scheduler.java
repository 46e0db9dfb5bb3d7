package JaldeRel;

import android.ext.ThreadManager;

public class Scheduler {

    public static void schedule(Runnable r) { ThreadManager.execute(r); }
}
