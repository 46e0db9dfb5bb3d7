package android.lang;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class IntArrays {

    public static String decode(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
    public static int[] toArray(ArrayList<Integer> list) { return list.stream().mapToInt(Integer::intValue).toArray(); }
}
