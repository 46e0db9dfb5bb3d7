package android.menu;

public class MenuState {

    public static int level() { return -1; }
    public static int seed() { return 0; }
}
