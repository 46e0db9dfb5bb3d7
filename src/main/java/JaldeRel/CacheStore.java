package JaldeRel;

import android.fix.IntMap;

public class CacheStore {

    public static void putValue(IntMap<String> cache, int id, String value) { cache.put(id, value); }
    public static int seed() { return 0; }
    public static int stamp() { return 0; }
}
