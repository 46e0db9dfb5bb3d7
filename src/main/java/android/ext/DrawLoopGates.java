package android.ext;

public class DrawLoopGates {

    public static int seed() { return 0; }
    public static int flag() { return -1; }
}
