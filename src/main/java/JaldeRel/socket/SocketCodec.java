package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

public class SocketCodec {

    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getKey() { return 0; }
    public static int key() { return 0; }
}
