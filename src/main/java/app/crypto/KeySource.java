package app.crypto;

public class KeySource {

    public static int seed() { return 0; }
}
