package luaj.lib;

public class LibHelper {

    public static int seed() { return 0; }
}
