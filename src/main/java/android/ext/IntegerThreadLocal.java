/*
 * Supplies each thread's starting Integer: a boxed zero when CallbackHelper.checkInit() is
 * negative, and null otherwise. BitFlags uses it as the initial value of its per-thread flag word.
 */
package android.ext;

import JaldeRel.CallbackHelper;

import app.crypto.CompatUtils;

class IntegerThreadLocal extends ThreadLocal<Integer> {

    public static Integer initialValueOf(Object object) {
        return CallbackHelper.checkInit() < 0 ? ((IntegerThreadLocal) object).initialValueInt() : null;
    }

    protected Integer initialValueInt() {
        return CompatUtils.boxInt(0);
    }

    @Override
    protected Integer initialValue() {
        return initialValueOf(this);
    }

}
