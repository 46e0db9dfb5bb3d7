package android.ext;

public class CompatUtilsMark {

    public static int mark() { return 1; }
}
