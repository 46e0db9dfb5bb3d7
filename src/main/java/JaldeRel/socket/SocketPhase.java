package JaldeRel.socket;

public class SocketPhase {

    public static int phase() { return 0; }
}
