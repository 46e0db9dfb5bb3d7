package android.ext;

import android.widget.TextView;

/**
 * Loads the real icon of a process entry and then shows it on the entry's row.
 */
class TextViewUpdater implements Runnable {
    private final AppEntry2 entry;
    private final TextView view;

    TextViewUpdater(AppEntry2 entry, TextView view) {
        this.entry = entry;
        this.view = view;
    }

    @Override
    public void run() {
        entry.loadIcon();
        // The icon is set on the UI thread; the entry counts as loaded now, so nothing is posted
        // again.
        view.post(() -> entry.bindIcon(view));
    }
}
