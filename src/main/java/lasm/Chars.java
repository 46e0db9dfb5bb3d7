package lasm;

public class Chars {

    public static String toText(String s) { return s; }
}
