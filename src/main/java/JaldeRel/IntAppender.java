package JaldeRel;

public class IntAppender {

    public static StringBuffer append(StringBuffer b, int i) { return b.append(i); }
    public static int check() { return -1; }
}
