package android.ext;

import java.nio.charset.StandardCharsets;

public class KeyedDecoder {

    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
