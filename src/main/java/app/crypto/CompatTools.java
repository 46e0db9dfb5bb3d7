package app.crypto;

import android.graphics.Bitmap;

public class CompatTools {

    public static String keyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void recycle(Bitmap bitmap) { bitmap.recycle(); }
    public static int stamp() { return 0; }
}
