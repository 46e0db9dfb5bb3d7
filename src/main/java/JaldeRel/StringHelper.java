package JaldeRel;

public class StringHelper {

    public static int offset() { return 0; }
    public static int seed() { return 0; }
    public static String toStr(StringBuilder b) { return b.toString(); }
    public static String toText(StringBuilder b) { return b.toString(); }
}
