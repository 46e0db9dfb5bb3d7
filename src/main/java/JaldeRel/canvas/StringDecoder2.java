package JaldeRel.canvas;

public class StringDecoder2 {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
