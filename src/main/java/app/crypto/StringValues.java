package app.crypto;

public class StringValues {

    public static int marker() { return 0; }
    public static String valueOf(String s) { return String.valueOf(s); }
}
