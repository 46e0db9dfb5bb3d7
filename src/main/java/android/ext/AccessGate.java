package android.ext;

public class AccessGate {

    public static int state() { return 1; }
}
