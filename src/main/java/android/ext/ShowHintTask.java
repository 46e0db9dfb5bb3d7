/*
 * Re-shows the hint icon: it hides the icon first if hintShowed says it is up, then shows it with
 * iconParams and records success in hintShowed.
 */
package android.ext;

class ShowHintTask implements Runnable {
    final ShowApp app;

    ShowHintTask(ShowApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (app.hintShowed && app.hide(app.icon)) {
            app.hintShowed = false;
        }

        if (app.show(app.icon, app.iconParams)) {
            app.hintShowed = true;
        }
    }
}
