package JaldeRel;

public class DustCompat {

    public static String builderToString(StringBuilder b) { return b.toString(); }
    public static boolean equalsValues(Object a, Object b) { return a.equals(b); }
    public static int seedJ() { return 0; }
}
