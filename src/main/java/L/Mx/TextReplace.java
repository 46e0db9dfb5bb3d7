package L.Mx;

public class TextReplace {

    public static String replace(String s, String target, String replacement) { return s.replace(target, replacement); }
    public static int seed() { return 0; }
}
