package lasm;

public class AsmSeeds {

    public static int seed() { return 0; }
}
