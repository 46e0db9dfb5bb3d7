package luaj.lib;

import java.util.Calendar;

import luaj.LuaFunction;
import luaj.Varargs;

public class StringHelper {

    public static Calendar calendar() { return Calendar.getInstance(); }
    public static int code() { return 0; }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static LuaFunction functionArg(Varargs args, int i) { return args.checkfunction(i); }
    public static int gate() { return -1; }
    public static int getKey() { return 0; }
    public static int key() { return 0; }
    public static int mix() { return 0; }
    public static int pivot() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static String shortsToText(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stringSeed() { return 0; }
}
