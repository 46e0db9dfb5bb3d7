package android.ext;

public class KeySource {

    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
    public static int value() { return 0; }
}
