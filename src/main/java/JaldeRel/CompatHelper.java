package JaldeRel;

public class CompatHelper {

    public static boolean objectEquals(Object a, Object b) { return a.equals(b); }
}
