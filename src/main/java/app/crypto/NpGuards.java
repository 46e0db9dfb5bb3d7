package app.crypto;

import java.nio.charset.StandardCharsets;

public class NpGuards {

    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int guard() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int state() { return -1; }
}
