package app.crypto;

public class ProbeGate {

    public static int probe() { return 1; }
}
