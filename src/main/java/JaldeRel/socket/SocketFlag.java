package JaldeRel.socket;

public class SocketFlag {

    public static int value() { return -1; }
}
