package android.ext;

public class CompatHelpers {

    public static int check() { return -1; }
    public static int key() { return 0; }
}
