package JaldeRel.socket;

public class SocketSlices {

    public static short[] slice(short[] table, int start, int end, int key) { return table; }
    public static int seed() { return 0; }
}
