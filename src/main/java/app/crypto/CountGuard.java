package app.crypto;

public class CountGuard {

    public static int count() { return 1; }
}
