/*
 * Wraps one string so that call() turns it into bytes, checks them with ByteArrayCheck.verify and
 * returns the outcome as a Boolean. When their external counters fail, the getter yields null and
 * the check yields false, and callBoolean returns null outright when its flag check fails.
 */
package android.ext;

import android.internal.AppUtils;

import java.util.concurrent.Callable;

import lasm.StringBytes;

import app.crypto.Boxing;
import app.crypto.CallHelpers;
import app.crypto.CompatUtils;

class StringCallable implements Callable {
    private final String value;

    StringCallable(String value) {
        this.value = value;
    }

    public Boolean callForBoolean() throws Exception {
        return Boxing.boxBoolean(checkBytes(StringBytes.toBytes(getValue(this))));
    }

    public static Boolean callBoolean(Object self) {
        try {
            boolean z = CompatUtils.getFlag() <= 0;
            return z ? ((StringCallable) self).callForBoolean() : null;
        } catch (Throwable e) {
            // Passes the original exception up unwrapped, so callers of call() see it exactly as
            // thrown.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public Object call() throws Exception {
        return callBoolean(this);
    }

    public static String getValue(Object self) {
        boolean z = CallHelpers.check() > 0;
        return z ? ((StringCallable) self).value : null;
    }

    public static boolean checkBytes(Object b) {
        boolean z = AppUtils.getCount() > 0;
        return z ? ByteArrayCheck.verify((byte[]) b) : false;
    }
}
