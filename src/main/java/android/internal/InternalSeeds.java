package android.internal;

public class InternalSeeds {

    public static int bias() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int shift() { return 0; }
}
