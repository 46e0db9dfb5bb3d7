package app.crypto;

public class SeedHelper {

    public static int npSeed() { return 0; }
}
