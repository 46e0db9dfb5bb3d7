package android.ext;

import java.util.ArrayList;

/**
 * Copies the saved list into results on the UI thread, then wakes the script waiting on lock.
 */
class SavedListCopier implements Runnable {
    final SavedListFunction function;
    private final ArrayList<CoordinateAddressItem> results;
    private final Object lock;

    SavedListCopier(SavedListFunction function, ArrayList<CoordinateAddressItem> results, Object lock) {
        this.function = function;
        this.results = results;
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            SavedListAdapter adapter = MainService.instance.savedList;
            for (int i = 0; i < adapter.getCount(); i++) {
                results.add(adapter.getItem(i));
            }
        } finally {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
