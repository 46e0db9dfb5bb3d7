package JaldeRel.socket;

public class HexStringDecoder2 {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
    public static short[] decodeChars(short[] table, int start, int end, int key) { return table; }
    public static short[] decodeSegment(short[] table, int start, int end, int key) { return table; }
}
