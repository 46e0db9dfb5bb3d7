package np;

import app.crypto.ArrayHelper;

public class BoolArrays {

    public static boolean[] appendBool(boolean[] a, int size, boolean v) { return ArrayHelper.pushBoolean(a, size, v); }
}
