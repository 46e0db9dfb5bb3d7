package JaldeRel;

import app.crypto.ArrayUtils;

public class Texts {

    public static int[] loadIdTable() { return ArrayUtils.EMPTY_INTS; }
    public static int seed() { return 0; }
    public static String toText(StringBuilder b) { return b.toString(); }
}
