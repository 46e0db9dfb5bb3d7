package android.ext;

import android.os.Handler;

public class PostHelper {

    public static void post(Handler handler, Runnable runnable) { handler.post(runnable); }
}
