package android.app;

public class _u6e0u6dfu6e7 {

    public static String _۟۟۠(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
