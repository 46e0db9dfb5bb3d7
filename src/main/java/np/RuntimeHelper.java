package np;

import app.crypto.ArrayHelper;

public class RuntimeHelper {

    public static String decodeShortsC(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static long[] insertKey(long[] a, int size, int index, long key) { return ArrayHelper.insertLong(a, size, index, key); }
}
