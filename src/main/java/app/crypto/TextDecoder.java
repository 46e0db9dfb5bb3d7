package app.crypto;

import java.nio.charset.StandardCharsets;

public class TextDecoder {

    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBool(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeDouble(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFlags(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFloat(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeInt(byte[] data, String key, int salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeLong(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int token() { return 0; }
}
