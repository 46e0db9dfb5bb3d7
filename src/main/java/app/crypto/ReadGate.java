package app.crypto;

public class ReadGate {

    public static int readState() { return -1; }
}
