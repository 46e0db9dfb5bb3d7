package JaldeRel.socket;

import android.ext.AddressItem;

public class ValueHolder {

    public static StringBuilder append(StringBuilder sb, char c) { return sb.append(c); }
    public static int normalizeType(int type) { return AddressItem.normalizeType(type); }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String messageOf(NumberFormatException e) { return e.getMessage(); }
}
