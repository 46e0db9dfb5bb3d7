package JaldeRel;

public class TextBridge {

    public static int seed() { return 0; }
    public static int state() { return -1; }
    public static String toText(StringBuilder b) { return b.toString(); }
}
