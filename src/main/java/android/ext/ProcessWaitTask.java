/*
 * Wraps one Process as a Callable whose call blocks in ProcessTools.waitFor until the process ends
 * and then yields Boolean true, or yields null when Ints.flag() is positive.
 */
package android.ext;

import android.lang.Ints;

import java.util.concurrent.Callable;

import app.crypto.Booleans;

class ProcessWaitTask implements Callable {

    /**
     * Any Throwable from waiting, even a checked one, is rethrown unchanged by sneakyThrow rather
     * than wrapped.
     */
    public static Boolean resultOf(Object o) {
        try {
            return Ints.flag() <= 0 ? ((ProcessWaitTask) o).waitForExit() : null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public Boolean waitForExit() throws Exception {
        ProcessTools.waitFor(processOf(this));
        return Booleans.valueOf(true);
    }

    @Override
    public Object call() throws Exception {
        return resultOf(this);
    }

    private final Process process;

    ProcessWaitTask(Process p) {
        process = p;
    }

    public static Process processOf(Object o) {
        return TextTools.flag() < 0 ? ((ProcessWaitTask) o).process  :  null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
