package JaldeRel;

public class CharLookup {

    public static char charAt(String s, int i) { return s.charAt(i); }
}
