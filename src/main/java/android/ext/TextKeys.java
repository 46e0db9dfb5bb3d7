package android.ext;

public class TextKeys {

    public static int base() { return 0; }
    public static int offset() { return 0; }
    public static int seed() { return 0; }
}
