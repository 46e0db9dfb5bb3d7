package JaldeRel.socket;

public class SocketFlags {

    public static int flag() { return -1; }
    public static int socketState() { return 1; }
    public static int getSeed() { return 0; }
    public static int getState() { return 0; }
}
