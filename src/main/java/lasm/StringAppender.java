package lasm;

public class StringAppender {

    public static StringBuffer append(StringBuffer buffer, String s) { return buffer.append(s); }
}
