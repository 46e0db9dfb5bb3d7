package android.ext;

public class TableGuard {

    public static int state() { return -1; }
}
