package android.ext;

public class ExtSeed {

    public static int seed() { return 0; }
}
