package app.crypto;

public class NpSeeds {

    public static int seed() { return 0; }
}
