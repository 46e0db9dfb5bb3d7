package android.ext;

import java.nio.charset.StandardCharsets;

public class TextCipher {

    public static int check() { return -1; }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
