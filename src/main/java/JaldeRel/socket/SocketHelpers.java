package JaldeRel.socket;

public class SocketHelpers {

    public static int check() { return 1; }
}
