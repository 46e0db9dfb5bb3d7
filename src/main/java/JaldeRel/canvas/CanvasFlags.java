package JaldeRel.canvas;

public class CanvasFlags {

    public static int state() { return 0; }
    public static int stamp() { return 0; }
    public static int mark() { return 0; }
    public static int canvasState() { return -1; }
    public static int level() { return -1; }
}
