package JaldeRel.canvas;

public class CanvasKeys {

    public static int keyH() { return 0; }
    public static int key() { return 0; }
    public static int getValue() { return 0; }
    public static int mask() { return 0; }
    public static int seed() { return 0; }
}
