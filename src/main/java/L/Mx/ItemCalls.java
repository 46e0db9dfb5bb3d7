package L.Mx;

import android.ext.AddressItem;
import android.fix.KeyedArray;

public class ItemCalls {

    public static int entry16End() { return 0; }
    public static CharSequence flagLabel(int type) { return AddressItem.flagLabel(type); }
    public static int flagStateStart() { return 0; }
    public static int keyAt(KeyedArray a, int i) { return a.keyAt(i); }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static long parseNumberOr(long value, String text, int type) { return AddressItem.parseNumberOr(value, text, type); }
    public static int readGuard() { return -1; }
    public static long reverseBytes(long v) { return Long.reverseBytes(v); }
    public static int typeSize(int type) { return AddressItem.typeSize(type); }
}
