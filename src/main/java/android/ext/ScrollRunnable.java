/*
 * Runs after ScrollDelayShowListener's delay and moves the dialog's scroll view to its bottom. The
 * view comes from getScrollView, which returns null unless RuntimeHelper.state() is negative.
 */
package android.ext;

import android.fix.ScrollView;

import luaj.compiler.SpanCalls;

import app.crypto.RuntimeHelper;

/**
 * Passes the scroll view and 130, the value of View.FOCUS_DOWN, to SpanCalls.fullScroll.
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
        SpanCalls.fullScroll(getScrollView(this), 130);
    }
}
