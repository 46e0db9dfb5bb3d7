package app.crypto;

public class KeyGuard {

    public static int gate() { return -1; }
    public static int key() { return 0; }
}
