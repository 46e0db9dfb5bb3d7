package np;

import java.util.Arrays;

public class ArrayUtils {

    public static int binarySearch(long[] a, int size, long key) { return Arrays.binarySearch(a, 0, size, key); }
}
