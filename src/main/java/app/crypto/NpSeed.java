package app.crypto;

public class NpSeed {

    public static int seed() { return 0; }
}
