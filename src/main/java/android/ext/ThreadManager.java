package android.ext;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands work to the UI thread (post, run) or to a background thread (execute).
 */
public class ThreadManager {
    private static volatile Handler handler;
    private static final ExecutorService background = Executors.newCachedThreadPool(runnable -> new DaemonThread(runnable, "ThreadManager"));

    public static Handler getHandler() {
        Handler h = handler;
        if (h == null) {
            synchronized (ThreadManager.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                h = handler;
            }
        }
        return h;
    }

    /** Queues the task on the UI thread. */
    public static void post(Runnable task) {
        getHandler().post(SafeRunnable.wrap(task));
    }

    /** Runs the task now when called on the UI thread, otherwise queues it there. */
    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SafeRunnable.wrap(task).run();
        } else {
            post(task);
        }
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        background.execute(SafeRunnable.wrap(task));
    }

}
