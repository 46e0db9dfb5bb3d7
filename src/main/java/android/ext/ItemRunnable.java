/*
 * Scrolls a FileBrowser's list to a saved row: run passes the browser's listView and the stored
 * position to AppUtils.setSelection.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.socket.BufferReverser;

import android.fix.ListView;
import android.internal.AppUtils;
import android.lang.IntXorHelper;

class ItemRunnable implements Runnable {
    final FileBrowser owner;
    private final int position;


    ItemRunnable(FileBrowser owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static int getPosition(Object runnable) {
        // For a positive AppHelper state this returns 0, which selects the first row instead of
        // the saved one.
        return AppHelper.getState() <= 0 ? ((ItemRunnable) runnable).position : 0;
    }

    public static FileBrowser getOwner(Object runnable) {
        return BufferReverser.getState() <= 0 ? ((ItemRunnable) runnable).owner : null;
    }

    public static ListView getListView(Object browser) {
        // The list view is read only when IntXorHelper's state is negative, and null otherwise.
        return IntXorHelper.getState() < 0 ? ((FileBrowser) browser).listView : null;
    }

    @Override
    public void run() {
        AppUtils.setSelection(getListView(getOwner(this)), getPosition(this));
    }
}
