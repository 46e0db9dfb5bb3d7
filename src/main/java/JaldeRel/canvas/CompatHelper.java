package JaldeRel.canvas;

import android.ext.AddressItem;

public class CompatHelper {

    public static short[] keySlice(short[] table, int start, int end, int key) { return table; }
    public static long getValue(AddressItem item) { return item.value; }
    public static StringBuilder append(StringBuilder sb, int i) { return sb.append(i); }
    public static String formatInt(int i) { return Integer.toString(i); }
    public static CharSequence toLabel(CharSequence text) { return text.toString(); }
    public static int sizeOf(AddressItem item) { return item.getSize(); }
    public static int flagStateSeed() { return 0; }
}
