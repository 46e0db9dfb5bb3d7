package android.ext;

import android.graphics.Bitmap;

public class _u6e4u6e1u6e8 {

    public static String _۟۠ۨ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String _۟ۢ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int _۟ۤ۟() { return 0; }
    public static int _۟ۤۡ() { return 0; }
    public static int _ۣ۟ۤ(Bitmap bitmap) { return bitmap.getWidth(); }
}
