package app.crypto;

public class TextCalls {

    public static int mark() { return -1; }
    public static String textOf(CharSequence text) { return text.toString(); }
}
