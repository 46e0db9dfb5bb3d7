package android.app;

public class AppValues {

    public static int appValue() { return 0; }
}
