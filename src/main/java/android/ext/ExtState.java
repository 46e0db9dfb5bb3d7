package android.ext;

public class ExtState {

    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int getMarker() { return 0; }
    public static int getToken() { return 0; }
    public static int level() { return 1; }
    public static int marker() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return -1; }
    public static int token() { return 0; }
}
