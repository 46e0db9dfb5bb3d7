package JaldeRel;

public class LibValues {

    public static int offsetSeed() { return 0; }
    public static String tableValue() { return ""; }
    public static int xorSeed() { return 0; }
}
