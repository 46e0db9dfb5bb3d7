package JaldeRel;

import android.ext.BitMaskTable;

public class TextUtil {

    public static String hex(long value, int width) { return BitMaskTable.formatMask(value, width); }
    public static String text(StringBuilder b) { return b.toString(); }
    public static String toText(StringBuilder b) { return b.toString(); }
}
