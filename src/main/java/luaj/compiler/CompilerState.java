package luaj.compiler;

public class CompilerState {

    public static int getKey() { return 0; }
    public static int seed() { return 0; }
    public static int token() { return 0; }
}
