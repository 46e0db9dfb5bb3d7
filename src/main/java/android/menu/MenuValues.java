package android.menu;

public class MenuValues {

    public static int seed() { return 0; }
}
