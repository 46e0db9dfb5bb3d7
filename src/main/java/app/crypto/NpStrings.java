package app.crypto;

public class NpStrings {

    public static int flag() { return -1; }
    public static String valueOf(String s) { return String.valueOf(s); }
}
