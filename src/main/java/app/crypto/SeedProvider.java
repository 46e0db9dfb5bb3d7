package app.crypto;

public class SeedProvider {

    public static int key() { return 0; }
}
