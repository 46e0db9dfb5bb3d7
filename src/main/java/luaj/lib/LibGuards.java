package luaj.lib;

public class LibGuards {

    public static int guard() { return 0; }
}
