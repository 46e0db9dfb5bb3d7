package JaldeRel.socket;

public class ShortTableDecoder {

    public static short[] decodeShortsD(short[] table, int start, int end, int key) { return table; }
}
