package JaldeRel.socket;

public class SocketGuard {

    public static int state() { return -1; }
    public static int check() { return -1; }
}
