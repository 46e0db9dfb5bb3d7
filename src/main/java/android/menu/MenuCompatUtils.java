package android.menu;

public class MenuCompatUtils {

    public static int check() { return -1; }
}
