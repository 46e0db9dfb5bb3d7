package app.crypto;

public class SeedSource {

    public static int key() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
