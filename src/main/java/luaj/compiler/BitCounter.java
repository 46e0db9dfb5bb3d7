package luaj.compiler;

public class BitCounter {

    public static int bitCount(int i) { return Integer.bitCount(i); }
}
