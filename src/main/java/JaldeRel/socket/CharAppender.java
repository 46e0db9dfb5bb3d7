package JaldeRel.socket;

public class CharAppender {

    public static StringBuilder append(StringBuilder sb, char c) { return sb.append(c); }
    public static int token() { return 0; }
}
