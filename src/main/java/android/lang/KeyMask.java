package android.lang;

public class KeyMask {

    public static int seed() { return 0; }
    public static int unmask(int v) { return v; }
}
