/*
 * Holds shared empty arrays and small helpers for array-backed collections: binary search over a
 * sorted prefix, null-aware equality, and rounding of capacities.
 */
package app.crypto;

import JaldeRel.CompatHelper;

import android.lang.IntXorHelper;
import android.view.View;

public class ArrayUtils {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];
    public static final View[] EMPTY_VIEWS = new View[0];

    /**
     * Searches only the first size elements, which must be sorted ascending; a miss returns the
     * bitwise complement of the insertion point, which is negative: in {2, 5, 9} a search for 6
     * ends with lo at 2 and returns ~2, which is -3.
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal; a null a with a non-null b is unequal without calling
        // objectEquals.
        return a == b || (a != null && CompatHelper.objectEquals(a, b));
    }

    public static int idealSize(int size) {
        // Picks the smallest value of the form 2^i - 12, for i from 4 to 31, that is at least
        // size: 20 stays 20 and 21 becomes 52, while a size above every candidate is returned
        // unchanged.
        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                size = (1 << i) - 12;
                break;
            }
        }
        return size;
    }

    public static int idealIntSize(int need) {
        // The need is converted to bytes at 4 per int, rounded by idealByteSize, then turned back
        // into an int count.
        return IntXorHelper.idealByteSize(need * 4) / 4;
    }

    public static int idealLongSize(int need) {
        return IntXorHelper.idealByteSize(need * 8) / 8;
    }

}
