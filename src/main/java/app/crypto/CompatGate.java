package app.crypto;

public class CompatGate {

    public static int gate() { return -1; }
}
