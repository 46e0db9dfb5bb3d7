package JaldeRel;

import android.ext.AddressItem;
import android.ext.BitMaskTable;
import android.fix.KeyedArray;

public class TextCalls {

    public static String asString(StringBuilder b) { return b.toString(); }
    public static KeyedArray<CharSequence> buildFlagList(int type) { return AddressItem.buildFlagList(type); }
    public static int entry32End() { return 0; }
    public static String formatHex(long value, int type, boolean setOrClear) { return BitMaskTable.formatMaskFlag(value, type, setOrClear); }
    public static String formatValue(long value, int type) { return AddressItem.formatValue(value, type); }
    public static int rangeMaxEnd() { return 0; }
}
