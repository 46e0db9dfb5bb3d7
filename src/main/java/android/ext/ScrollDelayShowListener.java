package android.ext;

import android.content.DialogInterface;
import android.fix.ScrollView;

import luaj._u6e4u6dfu6e1u6e6;

/**
 * On show, hands the scroll view, a new ScrollRunnable and 100L to _u6e4u6dfu6e1u6e6._۟ۡۢۧ۠.
 */
class ScrollDelayShowListener implements DialogInterface.OnShowListener {
    final MessageDialogTask owner;
    private final ScrollView scrollView;

    ScrollDelayShowListener(MessageDialogTask owner, ScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    /**
     * Returns the view only while the state check is negative, else null.
     */
    public static ScrollView getScrollView(Object o) {
        return _u6e4u6dfu6e1u6e6._ۨۤ۟ۦ() < 0 ? ((ScrollDelayShowListener) o).scrollView : null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        _u6e4u6dfu6e1u6e6._۟ۡۢۧ۠(getScrollView(this), new ScrollRunnable(this, getScrollView(this)), 100L);
    }
}
