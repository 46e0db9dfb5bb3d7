/*
 * Runs the same string-to-bytes check as the callable variant, but run() discards the result and
 * holds this instance's monitor, so concurrent runs on one instance take turns.
 */
package android.ext;

import android.menu.CompatHelpers;

import lasm.StringBytes;

class StringRunnable implements Runnable {
    private final String value;

    StringRunnable(String value) {
        this.value = value;
    }

    @Override
    public void run() {
        synchronized (this) {
            checkBytes(StringBytes.toBytes(getValue(this)));
        }
    }

    public static String getValue(Object self) {
        boolean z = BindCheck.check() > 0;
        return z ? ((StringRunnable) self).value : null;
    }

    public static boolean checkBytes(Object b) {
        boolean z = CompatHelpers.getCount() > 0;
        return z ? ByteArrayCheck.verify((byte[]) b) : false;
    }
}
