package app.crypto;

public class CompatSupport {

    public static int seed() { return 0; }
}
