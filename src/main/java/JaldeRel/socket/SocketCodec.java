package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

public class SocketCodec {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getKey() { return 0; }
    public static int key() { return 0; }
}
