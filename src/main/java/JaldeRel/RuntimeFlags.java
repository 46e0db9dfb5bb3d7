package JaldeRel;

public class RuntimeFlags {

    public static int getCount() { return -1; }
    public static int getKey() { return 0; }
    public static int getSeed() { return 0; }
}
