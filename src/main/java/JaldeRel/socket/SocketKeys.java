package JaldeRel.socket;

public class SocketKeys {

    public static short[] slice(short[] table, int start, int end, int key) { return table; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int seed() { return 0; }
    public static int valueKey() { return 0; }
    public static int key() { return 0; }
}
