package app.crypto;

import android.graphics.Typeface;

public class NpCompat {

    public static Typeface getTypeface() { return Typeface.MONOSPACE; }
    public static int getValue() { return 1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
