package app.crypto;

import android.ext.AddressItem;

public class FormatCalls {

    public static String encodeText(String text) { return String.valueOf(text); }
    public static int flagBit28End() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int primaryNamesGuard() { return -1; }
    public static int sizeFromType(int type) { return AddressItem.sizeFromType(type); }
}
