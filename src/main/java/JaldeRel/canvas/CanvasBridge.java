package JaldeRel.canvas;

public class CanvasBridge {

    public static int getKey() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return -1; }
    public static int gate() { return -1; }
    public static int key() { return 0; }
}
