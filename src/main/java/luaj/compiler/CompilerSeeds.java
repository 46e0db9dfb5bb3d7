package luaj.compiler;

public class CompilerSeeds {

    public static int gate() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
