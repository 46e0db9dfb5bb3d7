package android.ext;

public class ExtGuard {

    public static int guard() { return -1; }
    public static int state() { return 1; }
}
