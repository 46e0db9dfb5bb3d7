package android.lang;

import java.util.Arrays;

public class LangDecoder {

    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int flag() { return -1; }
}
