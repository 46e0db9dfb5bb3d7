package JaldeRel.canvas;

public class CanvasGuard {

    public static int guard() { return -1; }
    public static int token() { return 0; }
}
