/*
 * Moves one View into a new Tools.ViewWrapper built on the view's own context when run, then sets
 * the stored WindowManager.LayoutParams on that wrapper.
 */
package android.ext;

import JaldeRel.socket.SocketContexts;

import android.lang.ViewWrappers;
import android.view.View;
import android.view.WindowManager;

import lasm.LasmFlags;

import app.crypto.ViewParents;

class ViewLayoutTask implements Runnable {

    @Override
    public void run() {
        // Detaching comes first because Android lets a View have only one parent, so adding it to
        // the wrapper while still attached would fail.
        ViewParents.detach(viewOf(this));
        Tools.ViewWrapper w = new Tools.ViewWrapper(SocketContexts.contextOf(viewOf(this)));
        ViewWrappers.addView(w,viewOf(this));
        ViewWrappers.setParams(w,paramsOf(this));
    }

    public static View viewOf(Object o) {
        return SocketContexts.flag() < 0 ? ((ViewLayoutTask) o).view  :  null;
    }

    public static WindowManager.LayoutParams paramsOf(Object o) {
        return LasmFlags.flag() < 0 ? ((ViewLayoutTask) o).params  :  null;
    }

    private final WindowManager.LayoutParams params;

    private final View view;

    ViewLayoutTask(WindowManager.LayoutParams p, View v) {
        params = p;
        view = v;
    }

}
