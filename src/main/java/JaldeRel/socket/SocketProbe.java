package JaldeRel.socket;

public class SocketProbe {

    public static int probe() { return -1; }
}
