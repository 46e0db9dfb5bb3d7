package JaldeRel;

import android.util.SparseIntArray;

public class BuilderUtils {

    public static String asString(StringBuilder b) { return b.toString(); }
    public static int getSeed() { return 0; }
    public static int key() { return 0; }
    public static int valueAt(SparseIntArray a, int i) { return a.valueAt(i); }
}
