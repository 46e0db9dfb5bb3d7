package JaldeRel;

public class StringBuilderHelper {

    public static String buildString(StringBuilder b) { return b.toString(); }
}
