package app.crypto;

public class TextCompare {

    public static boolean equalsName(String a, String b) { return a.equals(b); }
    public static int mark() { return -1; }
}
