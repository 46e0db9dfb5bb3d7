package luaj.compiler;

public class CompilerUtils {

    public static int check() { return 1; }
}
