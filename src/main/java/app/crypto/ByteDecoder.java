package app.crypto;

import java.nio.charset.StandardCharsets;

public class ByteDecoder {

    public static String decodeBytes(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
