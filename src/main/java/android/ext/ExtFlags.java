package android.ext;

public class ExtFlags {

    public static int mode() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return 0; }
    public static int token() { return 0; }
}
