package JaldeRel.canvas;

public class CanvasValues {

    public static int second() { return 0; }
    public static int third() { return 0; }
    public static int first() { return 0; }
    public static int fourth() { return 0; }
    public static int canvasKey() { return 0; }
}
