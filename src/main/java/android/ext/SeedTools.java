package android.ext;

public class SeedTools {

    public static int seed() { return 0; }
}
