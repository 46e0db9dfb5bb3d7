package app.crypto;

public class StringConverter {

    public static String asString(String s) { return String.valueOf(s); }
    public static String formatLong(long value) { return Long.toString(value); }
}
