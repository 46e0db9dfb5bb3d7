package android.ext;

public class TableGate {

    public static int tableGuard() { return 1; }
}
