package JaldeRel.canvas;

public class ShortDecoder {

    public static short[] keyText(short[] table, int start, int end, int key) { return table; }
    public static int seed() { return 0; }
}
