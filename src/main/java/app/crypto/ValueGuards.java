package app.crypto;

import luaj.LuaValue;

public class ValueGuards {

    public static int gate() { return -1; }
    public static boolean isNumber(LuaValue v) { return v.isnumber(); }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
