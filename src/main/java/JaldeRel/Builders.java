package JaldeRel;

public class Builders {

    public static String build(StringBuilder b) { return b.toString(); }
}
