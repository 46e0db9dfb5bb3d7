package android.ext;

import java.util.HashSet;

/**
 * Catches what the app's threads throw: logs it, tells the user on a thread of its own, and hands
 * a fatal error on to the handler that was there before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG_E = "ExceptionHandler";
    private static final ExceptionHandler instance = new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
    private static final HashSet<String> reported = new HashSet<>();

    final Thread.UncaughtExceptionHandler previous;

    ExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Makes this the handler of every thread that has none of its own. */
    static void install() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    public static void register(Thread thread) {
        thread.setUncaughtExceptionHandler(instance);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        handle(thread, e, true);
    }

    /** Logs the error and shows it; a fatal one then goes to the previous handler. */
    public static void handle(Thread thread, Throwable e, boolean fatal) {
        Log.e(TAG_E, thread.getName(), e);
        // The thread's looper runs on to show the toast: it must not keep the program alive.
        Thread toast = new ExceptionHandlerThread(instance, TAG_E, thread.getName());
        toast.setDaemon(true);
        toast.start();
        if (fatal && instance.previous != null) {
            instance.previous.uncaughtException(thread, e);
        }
    }

    /** An error that the running code survives. */
    public static void lineException(Thread thread, RuntimeException e, boolean fatal) {
        handle(thread, e, fatal);
    }

    /** True when the text was reported before; the first call for a text records it. */
    public static boolean check(String text) {
        synchronized (reported) {
            return !reported.add(text);
        }
    }
}
