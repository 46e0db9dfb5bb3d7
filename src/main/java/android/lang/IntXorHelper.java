package android.lang;

import app.crypto.ArrayUtils;

public class IntXorHelper {

    public static int idealByteSize(int need) { return ArrayUtils.idealSize(need); }
}
