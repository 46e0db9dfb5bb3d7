package app.crypto;

import java.nio.charset.StandardCharsets;

public class ValueDecoder {

    public static String decodeFloat(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeValue(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
