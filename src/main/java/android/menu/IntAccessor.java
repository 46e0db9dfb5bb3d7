package android.menu;

public class IntAccessor {

    public static int check() { return 1; }
}
