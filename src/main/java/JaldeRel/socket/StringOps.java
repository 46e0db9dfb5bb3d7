package JaldeRel.socket;

public class StringOps {

    public static StringBuilder append(StringBuilder sb, char c) { return sb.append(c); }
    public static String describe(Throwable t) { return t.toString(); }
}
