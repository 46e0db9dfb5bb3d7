package JaldeRel;

public class DustHelper {

    public static int keyPart() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return -1; }
    public static String toText(StringBuilder b) { return b.toString(); }
}
