package JaldeRel;

import android.ext.BitMaskTable;

public class StringCalls {

    public static String formatValue(long mask, int width, boolean setOrClear) { return BitMaskTable.formatMaskFlag(mask, width, setOrClear); }
    public static String toText(StringBuilder b) { return b.toString(); }
}
