package android.ext;

public class GuardValues {

    public static int guard() { return 0; }
}
