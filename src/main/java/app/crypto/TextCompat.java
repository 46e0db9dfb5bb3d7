package app.crypto;

public class TextCompat {

    public static String toText(String s) { return String.valueOf(s); }
}
