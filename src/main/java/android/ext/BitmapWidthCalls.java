package android.ext;

import android.graphics.Bitmap;

public class BitmapWidthCalls {

    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int seed() { return 0; }
    public static int getWidth(Bitmap bitmap) { return bitmap.getWidth(); }
}
