package app.crypto;

public class KeyTable {

    public static int bias() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
