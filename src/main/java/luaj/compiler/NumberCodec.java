package luaj.compiler;

import android.ext.ParserNumbers;
import android.ext.StateSnapshot;

public class NumberCodec {

    public static String formatDouble(long bits) { return Double.toString(Double.longBitsToDouble(bits)); }
    public static String formatFloat(long bits) { return Float.toString(Float.intBitsToFloat((int) bits)); }
    public static StateSnapshot parse(StateSnapshot snapshot, String text, int type, boolean strict, long base) { return ParserNumbers.parse(snapshot, text, type, strict, base); }
    public static int parseFailedStart() { return 0; }
}
