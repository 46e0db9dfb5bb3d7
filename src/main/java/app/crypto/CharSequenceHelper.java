package app.crypto;

public class CharSequenceHelper {

    public static String toText(CharSequence text) { return text.toString(); }
}
