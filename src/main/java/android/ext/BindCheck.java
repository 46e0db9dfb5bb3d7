package android.ext;

public class BindCheck {

    public static int bindGuard() { return 1; }
    public static int bindState() { return 1; }
    public static int check() { return 1; }
    public static int flag() { return 1; }
    public static int gate() { return 1; }
    public static int guard() { return 1; }
    public static int guard22() { return 1; }
    public static int guardValue() { return 1; }
    public static int state() { return 1; }
}
