package android.ext;

import java.nio.charset.StandardCharsets;

public class CompatUtils {

    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int keySeed() { return 0; }
    public static String select(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
