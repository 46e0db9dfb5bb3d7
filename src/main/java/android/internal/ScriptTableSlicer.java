package android.internal;

import java.util.Arrays;

public class ScriptTableSlicer {

    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
