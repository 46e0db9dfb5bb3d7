package android.menu;

import android.fix.IntMap;

import java.nio.charset.StandardCharsets;

public class MapReads {

    public static String decode(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Object getValue(IntMap map, int key) { return map.get(key); }
    public static int seed() { return 0; }
}
