package android.internal;

public class SeedSource {

    public static int seed() { return 0; }
}
