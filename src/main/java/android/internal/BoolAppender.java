package android.internal;

public class BoolAppender {

    public static StringBuilder append(StringBuilder sb, boolean b) { return sb.append(b); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
