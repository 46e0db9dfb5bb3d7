package android.ext;

public class ExtSeeds {

    public static int seed() { return 0; }
}
