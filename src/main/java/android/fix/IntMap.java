package android.fix;

import android.util.SparseArray;

/**
 * Values looked up by an int id.
 */
public class IntMap<E> extends SparseArray<E> {
}
