package JaldeRel;

public class TextHelper {

    public static String asString(StringBuilder b) { return b.toString(); }
    public static String buildString(StringBuilder b) { return b.toString(); }
    public static String decrypt(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int gate() { return 0; }
    public static int getValue() { return 0; }
    public static int key() { return 0; }
    public static int marker() { return 0; }
    public static String quote(StringBuilder b) { return b.toString(); }
    public static int salt() { return 0; }
    public static int secondMarker() { return 0; }
    public static int seed() { return 0; }
    public static String toStringValue(StringBuilder b) { return b.toString(); }
}
