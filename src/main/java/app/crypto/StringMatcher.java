package app.crypto;

public class StringMatcher {

    public static boolean equalsDecoded(String a, String b) { return a.equals(b); }
}
