package android.app;

public class AppChecks {

    public static int check() { return -1; }
    public static int nullMark() { return -1; }
}
