package android.fix;

public class FixSeed {

    public static int seed() { return 0; }
}
