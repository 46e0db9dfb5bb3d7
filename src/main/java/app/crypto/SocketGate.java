package app.crypto;

public class SocketGate {

    public static int level() { return -1; }
}
