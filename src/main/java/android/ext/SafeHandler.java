/*
 * Wraps a Handler so each message it handles is forwarded to the delegate. Any Throwable thrown
 * while handling is printed instead of escaping handleMessage. wrap returns an existing
 * SafeHandler as is, so handlers are never wrapped twice.
 */
package android.ext;

import JaldeRel.CallbackHelper;
import JaldeRel.socket.ApiCallHelper;

import android.os.Handler;
import android.os.Message;

import luaj.lib.LibHelpers;

import app.crypto.CompatHelper;

public class SafeHandler extends Handler {

    final Handler handler;

    public SafeHandler(Handler delegate) {
        // The base Handler is built from whatever CallbackHelper.wrapCallback derives from the
        // delegate.
        super(CallbackHelper.wrapCallback(delegate));
        handler = delegate;
    }

    public static Handler wrap(Handler handler) {
        // A null handler is not a SafeHandler, so wrap(null) builds a new wrapper around null.
        if (!(handler instanceof SafeHandler))
            return new SafeHandler(handler);
        return handler;
    }

    public static Handler handlerOf(Object object) {
        // Returns the delegate only when ApiCallHelper.check() is zero or less, and null
        // otherwise.
        return ApiCallHelper.check() <= 0 ? ((SafeHandler) object).handler : null;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            CompatHelper.dispatchMessage(handlerOf(this), msg);
        } catch (Throwable exc) {
            LibHelpers.printError(exc);
        }
    }

}
