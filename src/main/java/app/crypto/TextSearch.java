package app.crypto;

public class TextSearch {

    public static int indexOf(String s, int ch) { return s.indexOf(ch); }
}
