package android.fix;

import java.util.Arrays;

public class DecoderKeys {

    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int keyOf(String s) { return 0; }
}
