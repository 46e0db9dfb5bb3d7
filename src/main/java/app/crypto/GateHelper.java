package app.crypto;

public class GateHelper {

    public static int guard() { return 1; }
    public static int seed() { return 0; }
}
