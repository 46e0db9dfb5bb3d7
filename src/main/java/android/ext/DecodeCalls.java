package android.ext;

import android.util.SparseIntArray;
import java.nio.charset.StandardCharsets;

public class DecodeCalls {

    public static Double box(double d) { return Double.valueOf(d); }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flagOrderGuard() { return -1; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void put(SparseIntArray array, int key, int value) { array.put(key, value); }
    public static int truncateNewStart() { return 0; }
}
