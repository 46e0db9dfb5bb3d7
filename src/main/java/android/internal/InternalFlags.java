package android.internal;

public class InternalFlags {

    public static int getMode() { return 1; }
}
