package JaldeRel;

public class ProcessHelper {

    public static void destroy(Process p) { p.destroy(); }
    public static String toText(StringBuilder b) { return b.toString(); }
}
