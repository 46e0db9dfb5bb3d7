package JaldeRel.canvas;

public class HexDecryptorA {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
