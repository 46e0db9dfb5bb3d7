package android.ext;

public class ExtGuards {

    public static int guard() { return -1; }
}
