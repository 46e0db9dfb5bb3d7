package np;

import app.crypto.ArrayUtils;

public class CompatUtils {

    public static String decodeShortsA(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static long[] newLongs() { return ArrayUtils.EMPTY_LONGS; }
}
