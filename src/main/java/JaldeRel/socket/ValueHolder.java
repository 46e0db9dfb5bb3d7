package JaldeRel.socket;

import android.ext.AddressItem;

public class ValueHolder {

    public static StringBuilder append(StringBuilder sb, char c) { return sb.append(c); }
    public static int normalizeType(int type) { return AddressItem.normalizeType(type); }
    public static short[] keySlice(short[] table, int start, int end, int key) { return table; }
    public static String messageOf(NumberFormatException e) { return e.getMessage(); }
}
