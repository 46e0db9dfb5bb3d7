package JaldeRel.canvas;

public class CanvasGate {

    public static int state() { return -1; }
    public static int gate() { return -1; }
}
