package app.crypto;

import java.nio.charset.StandardCharsets;

public class DecoyStrings {

    public static String select(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
