package android.menu;

public class MenuGuard {

    public static int state() { return -1; }
}
