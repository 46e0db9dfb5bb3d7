package android.app;

public class AppGate {

    public static int gate() { return -1; }
    public static int key() { return 0; }
    public static int mark() { return -1; }
    public static int state() { return -1; }
    public static int unpack(short[] table, int start, int end, int key) { return 0; }
}
