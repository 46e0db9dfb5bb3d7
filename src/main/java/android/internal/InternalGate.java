package android.internal;

public class InternalGate {

    public static int auxKeySource() { return 0; }
    public static int keySource() { return 0; }
    public static int level() { return 1; }
}
