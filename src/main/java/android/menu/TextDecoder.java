package android.menu;

import java.util.Arrays;

public class TextDecoder {

    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
