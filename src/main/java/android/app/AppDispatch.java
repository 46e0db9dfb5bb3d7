package android.app;

import java.util.ArrayList;
import java.util.Iterator;

public class AppDispatch {

    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int elapsed() { return -1; }
    public static int i(String tag, String msg) { return android.util.Log.i(tag, msg); }
    public static Iterator iterator(ArrayList list) { return list.iterator(); }
    public static int key() { return 0; }
    public static int mask() { return 0; }
}
