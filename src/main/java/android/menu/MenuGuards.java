package android.menu;

public class MenuGuards {

    public static int check() { return -1; }
    public static int guard() { return -1; }
}
