package android.internal;

public class LibGate {

    public static int probeLib() { return 1; }
}
