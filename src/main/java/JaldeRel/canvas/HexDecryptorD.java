package JaldeRel.canvas;

public class HexDecryptorD {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
