package JaldeRel.canvas;

public class TextFormat {

    public static String format(String format, Object[] args) { return String.format(format, args); }
    public static int guard() { return 0; }
}
