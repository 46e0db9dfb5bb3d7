package app.crypto;

public class CompatKeys {

    public static int key() { return 0; }
    public static int mask() { return 0; }
}
