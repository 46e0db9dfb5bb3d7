package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

import android.ext.AddressItem;
import android.fix.KeyedArray;

public class SocketCalls {

    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int truncateHeadStart() { return 0; }
    public static void remove(KeyedArray names, int key) { names.remove(key); }
    public static long applyType(long value, int type) { return AddressItem.truncateValue(value, type); }
    public static String decodeText(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int d(String tag, String msg, Throwable t) { return android.util.Log.d(tag, msg, t); }
    public static void println(String text) { System.out.println(text); }
    public static int v(String tag, String msg) { return android.util.Log.v(tag, msg); }
}
