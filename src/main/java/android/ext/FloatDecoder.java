package android.ext;

import java.nio.charset.StandardCharsets;

public class FloatDecoder {

    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decrypt(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
