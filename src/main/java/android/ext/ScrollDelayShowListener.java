/*
 * MessageDialogTask creates this listener when its flag value 1 is set, so the dialog's scroll
 * view scrolls shortly after the dialog appears. The scroll itself is done by ScrollRunnable after
 * a 100L delay.
 */
package android.ext;

import android.content.DialogInterface;
import android.fix.ScrollView;

import luaj.PostDelayedCalls;

/**
 * On show, hands the scroll view, a new ScrollRunnable and 100L to PostDelayedCalls.postDelayed.
 */
class ScrollDelayShowListener implements DialogInterface.OnShowListener {
    final MessageDialogTask owner;
    private final ScrollView scrollView;

    ScrollDelayShowListener(MessageDialogTask owner, ScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    public static ScrollView getScrollView(Object o) {
        return PostDelayedCalls.flag() < 0 ? ((ScrollDelayShowListener) o).scrollView : null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // getScrollView is called twice here, once for the view that posts and once for the
        // runnable. Both calls give null unless PostDelayedCalls.flag() is negative.
        PostDelayedCalls.postDelayed(getScrollView(this), new ScrollRunnable(this, getScrollView(this)), 100L);
    }
}
