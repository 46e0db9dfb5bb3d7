package android.menu;

public class MenuGate {

    public static int gate() { return 1; }
}
