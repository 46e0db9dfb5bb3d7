package app.crypto;

import java.nio.charset.StandardCharsets;

public class StringGate {

    public static String decodeString(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int gate() { return -1; }
    public static int seed() { return 0; }
}
