package android.menu;

import java.util.Arrays;

public class MenuUtils {

    public static int clipCount() { return 1; }
    public static String sliceShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
