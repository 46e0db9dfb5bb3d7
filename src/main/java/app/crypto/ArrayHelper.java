/*
 * Appends to or inserts into primitive and object arrays that serve as growable buffers, with a
 * separate size held by the caller. Each method first checks that the given size does not exceed
 * the array length, unless checkAssertionsOff reports true. It then writes in place when a free
 * slot remains, or allocates a larger array sized by StringDecoder3.growSize, copies the old
 * contents and writes there. The caller must keep the returned array, because it differs from the
 * argument whenever growth occurred, and must add one to its own size afterwards.
 */
package app.crypto;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;

import android.ext.CompatBridge;
import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;

import java.util.Arrays;

import luaj.compiler.GuardedCalls;

public final class ArrayHelper {
    private ArrayHelper() {
    }

    /**
     * Set once at class load from whether assertions are enabled for this class, and not changed
     * afterwards.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = !IntXorHelper.assertionsEnabled(ArrayHelper.class);
    }

    // Decides whether the size checks below are skipped.
    public static boolean checkAssertionsOff() {
        // When GuardedCalls.probe() is non-negative this returns false, so the size checks run;
        // otherwise it reflects assertionsOff.
        return GuardedCalls.probe() >= 0 ? false : assertionsOff;
    }

    public static float[] pushFloat(float[] array, int size, float newElement) {
        float[] newArray = array;
        // A size greater than the array length means the caller's count and buffer disagree; a
        // size equal to the length is valid and just forces growth.
        if (!checkAssertionsOff() && size > array.length) {
            throw new AssertionError();
        }
        // Growth happens only when the array is full; for example, size 3 in a length-8 array
        // writes index 3 in place.
        if (size + 1 > array.length) {
            float[] newArray2 = new float[StringDecoder3.growSize(size)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, size);
            newArray = newArray2;
        }
        newArray[size] = newElement;
        return newArray;
    }

    public static int[] pushInt(int[] array, int size, int newElement) {
        int[] newArray = array;
        if (!checkAssertionsOff() && size > array.length) {
            throw new AssertionError();
        }
        if (size + 1 > array.length) {
            int[] newArray2 = new int[StringDecoder3.growSize(size)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, size);
            newArray = newArray2;
        }
        newArray[size] = newElement;
        return newArray;
    }

    public static long[] pushLong(long[] array, int size, long newElement) {
        long[] newArray = array;
        if (!checkAssertionsOff() && size > array.length) {
            throw new AssertionError();
        }
        if (size + 1 > array.length) {
            long[] newArray2 = new long[StringDecoder3.growSize(size)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, size);
            newArray = newArray2;
        }
        newArray[size] = newElement;
        return newArray;
    }

    public static <T> T[] pushObject(T[] array, int size, T newElement) {
        T[] newArray = array;
        if (!checkAssertionsOff() && size > array.length) {
            throw new AssertionError();
        }
        if (size + 1 > array.length) {
            // The new array takes the runtime component type of the old one, so a String[] grows
            // into a String[], not an Object[].
            T[] newArray2 = (T[]) ((Object[]) CompatBridge.newArray(ObjectBridge.componentType(ApiBridge.classOf(array)), StringDecoder3.growSize(size)));
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, size);
            newArray = newArray2;
        }
        newArray[size] = newElement;
        return newArray;
    }

    public static boolean[] pushBoolean(boolean[] array, int size, boolean newElement) {
        boolean[] newArray = array;
        if (!checkAssertionsOff() && size > array.length) {
            throw new AssertionError();
        }
        if (size + 1 > array.length) {
            boolean[] newArray2 = new boolean[StringDecoder3.growSize(size)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, size);
            newArray = newArray2;
        }
        newArray[size] = newElement;
        return newArray;
    }

    /**
     * Arrays of four or fewer elements grow to 8, and larger ones double: 5 gives 10.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    public static int[] insertInt(int[] array, int currentSize, int index, int element) {
        int[] newArray = array;
        if (!checkAssertionsOff() && currentSize > array.length) {
            throw new AssertionError();
        }
        // With room left, the tail from index to currentSize is shifted right by one within the
        // same array before the element is written.
        if (currentSize + 1 <= array.length) {
            ByteArrayWriter.copyArray(array, index, array, index + 1, currentSize - index);
            array[index] = element;
        } else {
            int[] newArray2 = new int[StringDecoder3.growSize(currentSize)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, index);
            newArray2[index] = element;
            // This branch is reached only when currentSize equals the array length, because the
            // check above rules out larger values, so array.length - index is the same tail length
            // as currentSize - index.
            ByteArrayWriter.copyArray(array, index, newArray2, index + 1, array.length - index);
            newArray = newArray2;
        }
        return newArray;
    }

    public static long[] insertLong(long[] array, int currentSize, int index, long element) {
        long[] newArray = array;
        if (!checkAssertionsOff() && currentSize > array.length) {
            throw new AssertionError();
        }
        if (currentSize + 1 <= array.length) {
            ByteArrayWriter.copyArray(array, index, array, index + 1, currentSize - index);
            array[index] = element;
        } else {
            long[] newArray2 = new long[StringDecoder3.growSize(currentSize)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, index);
            newArray2[index] = element;
            ByteArrayWriter.copyArray(array, index, newArray2, index + 1, array.length - index);
            newArray = newArray2;
        }
        return newArray;
    }

    public static <T> T[] insertObject(T[] array, int currentSize, int index, T element) {
        T[] newArray = array;
        if (!checkAssertionsOff() && currentSize > array.length) {
            throw new AssertionError();
        }
        if (currentSize + 1 <= array.length) {
            ByteArrayWriter.copyArray(array, index, array, index + 1, currentSize - index);
            array[index] = element;
        } else {
            T[] newArray2 = (T[]) ((Object[]) CompatBridge.newArray(ObjectBridge.componentType(ApiBridge.classOf(array)), StringDecoder3.growSize(currentSize)));
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, index);
            newArray2[index] = element;
            ByteArrayWriter.copyArray(array, index, newArray2, index + 1, array.length - index);
            newArray = newArray2;
        }
        return newArray;
    }

    public static boolean[] insertBoolean(boolean[] array, int currentSize, int index, boolean element) {
        boolean[] newArray = array;
        if (!checkAssertionsOff() && currentSize > array.length) {
            throw new AssertionError();
        }
        if (currentSize + 1 <= array.length) {
            ByteArrayWriter.copyArray(array, index, array, index + 1, currentSize - index);
            array[index] = element;
        } else {
            boolean[] newArray2 = new boolean[StringDecoder3.growSize(currentSize)];
            ByteArrayWriter.copyArray(array, 0, newArray2, 0, index);
            newArray2[index] = element;
            ByteArrayWriter.copyArray(array, index, newArray2, index + 1, array.length - index);
            newArray = newArray2;
        }
        return newArray;
    }

    public static int check() { return 1; }
    /**
     * Passing the array length as the current size treats the array as full, so this always
     * allocates a new array of StringDecoder3.growSize(length) slots, with value at index and any
     * extra slots left null.
     */
    public static Object[] insert(Object[] array, int index, Object value) { return insertObject(array, array.length, index, value); }
    /**
     * end is exclusive; an end past the array length pads with zeros, and a start greater than end
     * throws IllegalArgumentException.
     */
    public static int[] sliceArray(int[] array, int start, int end) { return Arrays.copyOfRange(array, start, end); }
}
