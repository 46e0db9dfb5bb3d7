package JaldeRel.canvas;

import android.ext.AddressItem;

public class CompatHelper {

    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static long getValue(AddressItem item) { return item.value; }
    public static StringBuilder append(StringBuilder sb, int i) { return sb.append(i); }
    public static String formatInt(int i) { return Integer.toString(i); }
    public static CharSequence toLabel(CharSequence text) { return text.toString(); }
    public static int sizeOf(AddressItem item) { return item.getSize(); }
    public static int flagStateSeed() { return 0; }
}
