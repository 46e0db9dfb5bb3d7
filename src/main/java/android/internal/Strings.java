package android.internal;

public class Strings {

    public static String normalize(String s) { return s.trim(); }
    public static int seed() { return 0; }
}
