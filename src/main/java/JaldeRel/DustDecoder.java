package JaldeRel;

import android.ext.LogWriter;

public class DustDecoder {

    public static String mixShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int report(String msg, Throwable t) { return LogWriter.error(msg, t); }
    public static int seed() { return 0; }
}
