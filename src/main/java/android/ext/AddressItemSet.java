package android.ext;

import android.util.LongSparseArray;

import java.util.ArrayList;

/**
 * Items by address: the values the user changed, as they were before, so they can be loaded back.
 */
public class AddressItemSet {
    private final LongSparseArray<AddressItem> items = new LongSparseArray<>();

    /** Keeps the first value seen at the item's address. */
    public synchronized void add(AddressItem item) {
        if (items.get(item.value) == null) {
            items.put(item.value, new AddressItem(item));
        }
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized ArrayList<AddressItem> toList() {
        ArrayList<AddressItem> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            list.add(items.valueAt(i));
        }
        return list;
    }

    /** True when the set holds the value with those types at the address. */
    public synchronized boolean containsItem(long value, int flags, long address) {
        AddressItem item = items.get(address);
        return item != null && item.extra == value && ((item.mode ^ flags) & 0x7f) == 0;
    }

    public synchronized void clear() {
        items.clear();
    }
}
