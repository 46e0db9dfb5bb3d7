package android.ext;

public class ExtKeys {

    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int mask() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return 1; }
}
