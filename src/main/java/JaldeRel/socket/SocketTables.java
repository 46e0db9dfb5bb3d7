package JaldeRel.socket;

public class SocketTables {

    public static short[] slice(short[] table, int start, int end, int key) { return table; }
    public static short[] sliceTable(short[] table, int start, int end, int key) { return table; }
    public static short[] sliceShortsB(short[] table, int start, int end, int key) { return table; }
    public static int level() { return -1; }
    public static int keyOf() { return 0; }
}
