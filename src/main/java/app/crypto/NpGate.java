package app.crypto;

public class NpGate {

    public static int level() { return -1; }
}
