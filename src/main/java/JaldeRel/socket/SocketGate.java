package JaldeRel.socket;

public class SocketGate {

    public static int check() { return -1; }
    public static int state() { return -1; }
    public static int seed() { return 0; }
    public static int token() { return 0; }
    public static int level() { return -1; }
    public static int gate() { return -1; }
}
