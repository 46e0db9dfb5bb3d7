package luaj.compiler;

public class CompilerGuards {

    public static int seed() { return 0; }
}
