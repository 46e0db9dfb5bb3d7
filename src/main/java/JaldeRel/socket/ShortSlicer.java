package JaldeRel.socket;

public class ShortSlicer {

    public static short[] sliceChars(short[] table, int start, int end, int key) { return table; }
}
