package app.crypto;

public class StringUtil {

    public static String copyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int getState() { return -1; }
    public static String valueOf(Object o) { return String.valueOf(o); }
}
