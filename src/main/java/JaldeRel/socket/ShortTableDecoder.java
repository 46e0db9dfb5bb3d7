package JaldeRel.socket;

public class ShortTableDecoder {

    public static String decodeShortsD(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
