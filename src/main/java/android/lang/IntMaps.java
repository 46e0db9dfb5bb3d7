package android.lang;

import android.fix.IntMap;

public class IntMaps {

    public static void put(IntMap<String> map, int key, String value) { map.put(key, value); }
    public static int seed() { return 0; }
}
