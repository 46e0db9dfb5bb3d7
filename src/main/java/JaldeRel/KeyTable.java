package JaldeRel;

public class KeyTable {

    public static int mask() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
