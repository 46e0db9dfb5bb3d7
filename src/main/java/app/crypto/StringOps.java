package app.crypto;

public class StringOps {

    public static String bufferToString(StringBuffer buffer) { return buffer.toString(); }
    public static int indexOf(String s, String sub) { return s.indexOf(sub); }
    public static int indexOf(String s, int ch) { return s.indexOf(ch); }
    public static String valueOf(String s) { return String.valueOf(s); }
}
