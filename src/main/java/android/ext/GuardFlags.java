package android.ext;

public class GuardFlags {

    public static int guardValue() { return -1; }
}
