package android.internal;

public class InternalChecks {

    public static int check() { return 1; }
}
