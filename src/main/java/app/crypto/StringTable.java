package app.crypto;

import java.nio.charset.StandardCharsets;

public class StringTable {

    public static String build(String s) { return s; }
    public static String decodeWithDouble(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFlag(byte[] data, String key, boolean salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFlags(byte[] data, String key, boolean salt, boolean salt2) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithFloat(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithLong(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String fromChars(String s) { return s; }
    public static String get(String s) { return s; }
    public static String intern(String s) { return s; }
    public static String lookup(String s) { return s; }
    public static String of(String s) { return s; }
    public static String resolve(String s) { return s; }
    public static String toKey(String s) { return s; }
    public static String unpack(String s) { return s; }
}
