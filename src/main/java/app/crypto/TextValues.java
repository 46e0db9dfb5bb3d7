package app.crypto;

public class TextValues {

    public static String asString(CharSequence text) { return text.toString(); }
    public static int state() { return -1; }
    public static String valueOf(Object o) { return String.valueOf(o); }
}
