package android.ext;

public class AccessGuard {

    public static int state() { return -1; }
}
