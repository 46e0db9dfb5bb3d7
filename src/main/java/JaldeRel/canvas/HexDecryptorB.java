package JaldeRel.canvas;

public class HexDecryptorB {

    public static short[] decodeChars(short[] table, int start, int end, int key) { return table; }
    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
