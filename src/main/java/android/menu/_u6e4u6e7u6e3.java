package android.menu;

import java.util.Arrays;

import luaj.Varargs;

public class _u6e4u6e7u6e3 {

    public static String _۟ۤۥ(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int _۟ۥ۟() { return -1; }
    public static StringBuilder _ۣ۟ۢ(StringBuilder sb, Object value) { return sb.append(value); }
    public static float _ۣ۟ۤ(Varargs args, int i) { return (float) args.checkdouble(i); }
}
