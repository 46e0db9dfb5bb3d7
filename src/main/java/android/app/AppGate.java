package android.app;

public class AppGate {

    public static int gate() { return -1; }
    public static int key() { return 0; }
    public static int mark() { return -1; }
    public static int state() { return -1; }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
