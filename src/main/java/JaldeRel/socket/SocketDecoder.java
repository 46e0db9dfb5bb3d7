package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

public class SocketDecoder {

    public static String decrypt(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return 0; }
    public static int seed() { return 0; }
    public static int shift() { return 0; }
    public static int salt() { return 0; }
}
