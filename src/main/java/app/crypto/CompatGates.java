package app.crypto;

public class CompatGates {

    public static int gate() { return 1; }
}
