package app.crypto;

import java.nio.charset.Charset;

public class EncodingUtils {

    public static byte[] encode(String data, String charset) { return data.getBytes(Charset.forName(charset)); }
    public static int keySeed() { return 0; }
    public static int keySeed2() { return 0; }
}
