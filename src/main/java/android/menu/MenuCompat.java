package android.menu;

import java.util.Arrays;

public class MenuCompat {

    public static String extract(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
