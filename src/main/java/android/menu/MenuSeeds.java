package android.menu;

public class MenuSeeds {

    public static int seed() { return 0; }
}
