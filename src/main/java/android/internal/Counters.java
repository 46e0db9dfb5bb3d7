package android.internal;

public class Counters {

    public static int level() { return 1; }
}
