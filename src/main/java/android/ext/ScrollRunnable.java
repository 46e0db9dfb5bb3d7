package android.ext;

import android.fix.ScrollView;

import luaj.compiler.u6e5u6e1u6e8;

import app.crypto.RuntimeHelper;

/**
 * Passes the scroll view and 130, the value of View.FOCUS_DOWN, to u6e5u6e1u6e8._۟ۥۨ.
 */
class ScrollRunnable implements Runnable {
    final ScrollDelayShowListener owner;
    private final ScrollView scrollView;

    ScrollRunnable(ScrollDelayShowListener owner, ScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    public static ScrollView getScrollView(Object o) {
        return RuntimeHelper.state() < 0 ? ((ScrollRunnable) o).scrollView : null;
    }

    @Override
    public void run() {
        u6e5u6e1u6e8._۟ۥۨ(getScrollView(this), 130);
    }
}
