package android.menu;

import java.util.Arrays;

import luaj.Varargs;

public class CheckFloatCalls {

    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int flag() { return -1; }
    public static StringBuilder append(StringBuilder sb, Object value) { return sb.append(value); }
    public static float checkfloat(Varargs args, int i) { return (float) args.checkdouble(i); }
}
