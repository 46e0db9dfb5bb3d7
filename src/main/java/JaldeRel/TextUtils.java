package JaldeRel;

public class TextUtils {

    public static String asText(StringBuilder b) { return b.toString(); }
    public static int lengthSeed() { return 0; }
    public static int seedValue() { return 0; }
    public static int textSeed() { return 0; }
}
