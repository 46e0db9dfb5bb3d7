package app.crypto;

public class NpHelpers {

    public static int base() { return 0; }
    public static int checkFlag() { return -1; }
    public static int keyPart() { return 0; }
    public static int offset() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
