package android.ext;

public class KeyGates {

    public static int keyOf() { return 0; }
}
