package android.fix;

import android.util.SparseArray;

/**
 * Values kept in order of their int keys.
 */
public class KeyedArray<E> extends SparseArray<E> {

    public KeyedArray() {
        super();
    }

    public KeyedArray(int capacity) {
        super(capacity);
    }
}
