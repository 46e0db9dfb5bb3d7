package luaj.lib;

public class LibSeeds {

    public static int seed() { return 0; }
}
