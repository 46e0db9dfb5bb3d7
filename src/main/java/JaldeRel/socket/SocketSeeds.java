package JaldeRel.socket;

public class SocketSeeds {

    public static int seed() { return 0; }
    public static int stamp() { return 0; }
}
