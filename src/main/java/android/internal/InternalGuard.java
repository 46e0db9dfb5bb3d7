package android.internal;

public class InternalGuard {

    public static int gate() { return 1; }
    public static int state() { return 1; }
}
