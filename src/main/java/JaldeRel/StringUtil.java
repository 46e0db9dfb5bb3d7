package JaldeRel;

public class StringUtil {

    public static char charAt(String s, int i) { return s.charAt(i); }
}
