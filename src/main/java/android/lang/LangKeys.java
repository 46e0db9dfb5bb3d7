package android.lang;

import java.util.Arrays;

public class LangKeys {

    public static int seed() { return 0; }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
