package JaldeRel.socket;

public class HexStringDecoder {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
