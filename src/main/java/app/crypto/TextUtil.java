package app.crypto;

public class TextUtil {

    public static int seed() { return 0; }
    public static String valueOf(String s) { return String.valueOf(s); }
}
