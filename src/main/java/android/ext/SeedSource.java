package android.ext;

public class SeedSource {

    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
}
