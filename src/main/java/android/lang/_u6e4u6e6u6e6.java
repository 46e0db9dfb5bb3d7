package android.lang;

public class _u6e4u6e6u6e6 {

    public static long _۟ۡ۠() { return System.currentTimeMillis(); }
}
