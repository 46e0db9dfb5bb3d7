package android.internal;

import android.fix.KeyedArray;

import java.util.Arrays;

public class ArrayLookup {

    public static int entry2End() { return 0; }
    public static Object get(KeyedArray array, int key) { return array.get(key); }
    public static String keySlice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int readGuard() { return 1; }
}
