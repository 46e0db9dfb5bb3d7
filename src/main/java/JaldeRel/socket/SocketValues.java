package JaldeRel.socket;

public class SocketValues {

    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
}
