package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

public class TextDecoder {

    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFlags(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
}
