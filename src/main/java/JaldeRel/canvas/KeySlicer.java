package JaldeRel.canvas;

public class KeySlicer {

    public static short[] slice(short[] table, int start, int end, int key) { return table; }
}
