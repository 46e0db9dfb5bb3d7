package lasm;

public class AsmPrinter {

    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int offset() { return 0; }
    public static void printChunk(String s) { System.out.println(s); }
    public static int seed() { return 0; }
}
