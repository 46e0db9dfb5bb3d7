package app.crypto;

public class NumberGate {

    public static int gate() { return -1; }
}
