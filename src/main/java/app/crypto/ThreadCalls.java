package app.crypto;

import android.ext.SafeRunnable;

public class ThreadCalls {

    public static Thread current() { return Thread.currentThread(); }
    public static Runnable wrap(Runnable task) { return SafeRunnable.wrap(task); }
}
