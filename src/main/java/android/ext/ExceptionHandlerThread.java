/*
 * A named thread that, when run, prepares through ApiCallHelper, schedules an object built from
 * the app context and the stored thread name, then calls AppHelpers.finish.
 */
package android.ext;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;

import android.lang.IntXorHelper;

import luaj.lib.ToastLogCalls;

import app.crypto.ObjectBridge;

class ExceptionHandlerThread extends Thread {
    final ExceptionHandler handler;
    private final String threadName;

    ExceptionHandlerThread(ExceptionHandler handler, String name, String threadName) {
        super(name);
        this.handler = handler;
        this.threadName = threadName;
    }

    public static String threadNameOf(Object o) {
        // Gives null unless StringDecoder3.guard() is negative.
        return StringDecoder3.guard() < 0 ? ((ExceptionHandlerThread) o).threadName : null;
    }

    @Override
    public void run() {
        // Any Throwable from these calls is swallowed, so the thread ends quietly and finish is
        // skipped if an earlier step throws.
        try {
            ApiCallHelper.prepare();
            ObjectBridge.runLater(IntXorHelper.create(ToastLogCalls.getContext(), threadNameOf(this), 1));
            AppHelpers.finish();
        } catch (Throwable th) {
        }
    }

}
