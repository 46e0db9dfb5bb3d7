package android.ext;

public class KeyCalls {

    public static int doubleMinEnd() { return 0; }
    public static int floatMaxEnd() { return 0; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int parseFieldEnd() { return 0; }
}
