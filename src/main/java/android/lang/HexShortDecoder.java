package android.lang;

import java.util.Arrays;

public class HexShortDecoder {

    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
