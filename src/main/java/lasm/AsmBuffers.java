package lasm;

public class AsmBuffers {

    public static StringBuffer append(StringBuffer buffer, String s) { return buffer.append(s); }
    public static int check() { return -1; }
}
