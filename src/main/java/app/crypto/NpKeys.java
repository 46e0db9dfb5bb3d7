package app.crypto;

public class NpKeys {

    public static int mark() { return 0; }
    public static int seed() { return 0; }
    public static int stamp() { return 0; }
}
