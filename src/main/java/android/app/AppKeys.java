package android.app;

public class AppKeys {

    public static int keyMask() { return 0; }
    public static int keyPart() { return 0; }
    public static int seed() { return 0; }
}
