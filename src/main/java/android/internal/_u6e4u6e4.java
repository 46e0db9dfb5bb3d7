package android.internal;

import java.util.Arrays;

public class _u6e4u6e4 {

    public static String _۟ۤ۟(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
