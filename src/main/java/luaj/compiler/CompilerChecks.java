package luaj.compiler;

public class CompilerChecks {

    public static int check() { return 0; }
}
