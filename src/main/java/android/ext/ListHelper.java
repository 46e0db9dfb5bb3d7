package android.ext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ListHelper {

    public static void add(ArrayList list, File file) { list.add(file); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static boolean hasNext(Iterator iterator) { return iterator.hasNext(); }
    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static String shortsToText(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
