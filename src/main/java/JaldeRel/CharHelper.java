package JaldeRel;

public class CharHelper {

    public static char charAt(String s, int i) { return s.charAt(i); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int shift() { return 0; }
}
