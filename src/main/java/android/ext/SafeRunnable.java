/*
 * Runs a delegate Runnable through ThreadHelper.runTask and prints any Throwable rather than
 * letting it leave run. wrap returns an existing SafeRunnable unchanged, so repeated wrapping adds
 * at most one layer.
 */
package android.ext;

import JaldeRel.ThreadHelper;

import luaj.compiler.GuardedCalls;
import luaj.lib.LibHelpers;

public class SafeRunnable implements Runnable {

    final Runnable runnable;

    public SafeRunnable(Runnable delegate) {
        runnable = delegate;
    }

    public static Runnable wrap(Runnable runnable) {
        if (!(runnable instanceof SafeRunnable))
            return new SafeRunnable(runnable);
        return runnable;
    }

    public static Runnable runnableOf(Object object) {
        // Returns the delegate only when GuardedCalls.check() is zero or less, and null otherwise.
        return GuardedCalls.check() <= 0 ? ((SafeRunnable) object).runnable : null;
    }

    @Override
    public void run() {
        try {
            ThreadHelper.runTask(runnableOf(this));
        } catch (Throwable exc) {
            LibHelpers.printError(exc);
        }
    }

}
