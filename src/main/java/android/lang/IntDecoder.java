package android.lang;

import java.nio.charset.StandardCharsets;

public class IntDecoder {

    public static String decode(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
}
