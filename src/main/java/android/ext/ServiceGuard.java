package android.ext;

public class ServiceGuard {

    public static int state() { return 1; }
}
