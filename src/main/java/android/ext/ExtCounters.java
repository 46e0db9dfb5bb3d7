package android.ext;

public class ExtCounters {

    public static int seed() { return 0; }
}
