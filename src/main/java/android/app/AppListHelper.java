package android.app;

import java.util.Iterator;
import java.util.List;

public class AppListHelper {

    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static Iterator iterator(List list) { return list.iterator(); }
}
