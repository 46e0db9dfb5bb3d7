package JaldeRel;

public class LibValues {

    public static int offsetSeed() { return 0; }
    public static int tableValue() { return 0; }
    public static int xorSeed() { return 0; }
}
