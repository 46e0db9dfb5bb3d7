package android.ext;

public class ExtGate {

    public static int gate() { return -1; }
    public static int key() { return 0; }
    public static int state() { return -1; }
}
