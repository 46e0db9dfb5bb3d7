package android.ext;

public class ShortsGate {

    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int seed() { return 0; }
    public static int shortsCount() { return -1; }
}
