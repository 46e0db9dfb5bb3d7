package android.internal;

public class Checks {

    public static int level() { return 1; }
}
