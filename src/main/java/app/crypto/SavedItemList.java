package app.crypto;

import android.ext.CoordinateAddressItem;

import java.util.ArrayList;

/**
 * The items of the saved list, each with its check mark.
 */
public class SavedItemList {
    private final ArrayList<CoordinateAddressItem> items = new ArrayList<>();
    private final ArrayList<Boolean> checked = new ArrayList<>();

    public synchronized int size() {
        return items.size();
    }

    public synchronized CoordinateAddressItem get(int index) {
        return items.get(index);
    }

    public synchronized void add(CoordinateAddressItem item) {
        items.add(item);
        checked.add(Boolean.FALSE);
    }

    public synchronized void remove(int index) {
        items.remove(index);
        checked.remove(index);
    }

    public synchronized void clear() {
        items.clear();
        checked.clear();
    }

    public synchronized boolean isChecked(int index) {
        return checked.get(index);
    }

    public synchronized void setChecked(int index, boolean check) {
        checked.set(index, check);
    }
}
