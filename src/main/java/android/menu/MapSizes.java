package android.menu;

import android.fix.IntMap;

import java.util.Arrays;

public class MapSizes {

    public static int seed() { return 0; }
    public static int size(IntMap map) { return map.size(); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
