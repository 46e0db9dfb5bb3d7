package app.crypto;

public class NpUtil {

    public static int level() { return -1; }
    public static void sleep(long ms) throws InterruptedException { Thread.sleep(ms); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean textEquals(String a, String b) { return a.equals(b); }
}
