package android.internal;

public class InternalUtils {

    public static int getCount() { return 1; }
    public static int keyPart() { return 0; }
}
