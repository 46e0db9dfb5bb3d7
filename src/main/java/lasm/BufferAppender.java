package lasm;

public class BufferAppender {

    public static StringBuffer append(StringBuffer buffer, String s) { return buffer.append(s); }
    public static int gate() { return -1; }
    public static int seed() { return 0; }
}
