package JaldeRel;

public class StringBuilders {

    public static String finish(StringBuilder b) { return b.toString(); }
}
