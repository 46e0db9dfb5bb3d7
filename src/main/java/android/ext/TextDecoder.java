package android.ext;

import java.nio.charset.StandardCharsets;

public class TextDecoder {

    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
}
