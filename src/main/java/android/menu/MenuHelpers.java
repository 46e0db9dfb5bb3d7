package android.menu;

import java.util.Arrays;

public class MenuHelpers {

    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int getKey() { return 0; }
}
