package android.menu;

public class MenuFlags {

    public static int flag() { return -1; }
    public static boolean isSet() { return false; }
    public static int level() { return -1; }
    public static int token() { return 0; }
}
