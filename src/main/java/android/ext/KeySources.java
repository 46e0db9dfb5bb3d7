package android.ext;

public class KeySources {

    public static int keyBase() { return 0; }
    public static int keySource() { return 0; }
}
