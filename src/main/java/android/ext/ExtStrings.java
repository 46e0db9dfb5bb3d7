package android.ext;

import java.nio.charset.StandardCharsets;

public class ExtStrings {

    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
    public static int stamp() { return 0; }
}
