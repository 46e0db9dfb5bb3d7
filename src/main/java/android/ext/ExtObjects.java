package android.ext;

public class ExtObjects {

    public static int marker() { return 0; }
}
