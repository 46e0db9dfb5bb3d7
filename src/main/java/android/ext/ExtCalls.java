package android.ext;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

public class ExtCalls {

    public static void add(List list, Object item) { list.add(item); }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeRange(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String getMessage(Throwable e) { return e.getMessage(); }
    public static boolean hasNext(Iterator iterator) { return iterator.hasNext(); }
    public static int seed() { return 0; }
    public static int state() { return -1; }
}
