package app.crypto;

import java.nio.charset.StandardCharsets;

public class XorDecoder {

    public static String decode(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, int salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeDouble(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFlag(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFlags(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFloat(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeInt(byte[] data, String key, int salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeLong(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeRatio(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeScaled(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeSeparator(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeString(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithDouble(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFlag(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFlags(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFloat(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithOffset(byte[] data, String key, int salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int nonce() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static String toKey(String s) { return s; }
}
