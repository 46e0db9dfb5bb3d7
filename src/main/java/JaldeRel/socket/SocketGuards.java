package JaldeRel.socket;

public class SocketGuards {

    public static int guard() { return 0; }
    public static int check() { return -1; }
}
