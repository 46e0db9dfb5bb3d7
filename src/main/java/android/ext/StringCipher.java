package android.ext;

import java.nio.charset.StandardCharsets;

public class StringCipher {

    public static int check() { return 1; }
    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
}
