package luaj.compiler;

public class CompilerGuard {

    public static int seed() { return 0; }
}
