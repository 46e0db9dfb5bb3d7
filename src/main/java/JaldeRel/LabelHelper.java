package JaldeRel;

public class LabelHelper {

    public static String toLabel(StringBuilder b) { return b.toString(); }
}
