package android.lang;

import java.nio.charset.StandardCharsets;

public class LangCodec {

    public static String decrypt(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
}
