package android.ext;

import android.os.Handler;

public class HandlerCalls {

    public static void removeCallbacks(Handler handler, Runnable runnable) { handler.removeCallbacks(runnable); }
    public static int seed() { return 0; }
}
