package app.crypto;

import java.nio.charset.StandardCharsets;

public class XorStrings {

    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flag() { return -1; }
}
