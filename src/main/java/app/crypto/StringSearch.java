package app.crypto;

public class StringSearch {

    public static int indexOf(String s, String sub) { return s.indexOf(sub); }
}
