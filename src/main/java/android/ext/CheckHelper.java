package android.ext;

public class CheckHelper {

    public static int guard() { return -1; }
}
