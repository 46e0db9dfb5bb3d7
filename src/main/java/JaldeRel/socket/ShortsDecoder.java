package JaldeRel.socket;

public class ShortsDecoder {

    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
