/*
 * Runs the same hide-then-show cycle on the ShowApp view itself with layoutParams, tracked by
 * iconShowed.
 */
package android.ext;

class ShowIconTask implements Runnable {
    final ShowApp app;

    ShowIconTask(ShowApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (app.iconShowed && app.hide(app)) {
            app.iconShowed = false;
        }

        if (app.show(app, app.layoutParams)) {
            app.iconShowed = true;
        }
    }
}
