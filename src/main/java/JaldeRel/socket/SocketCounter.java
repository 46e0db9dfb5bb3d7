package JaldeRel.socket;

public class SocketCounter {

    public static int count() { return 0; }
}
