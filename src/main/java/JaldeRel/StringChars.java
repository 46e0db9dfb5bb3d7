package JaldeRel;

public class StringChars {

    public static char charAt(String s, int i) { return s.charAt(i); }
}
