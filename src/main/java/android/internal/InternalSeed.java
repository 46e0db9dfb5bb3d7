package android.internal;

public class InternalSeed {

    public static int seed() { return 0; }
}
