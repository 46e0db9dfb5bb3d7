package JaldeRel.canvas;

public class CanvasState {

    public static int seed() { return 0; }
    public static int level() { return -1; }
    public static int salt() { return 0; }
    public static int stateSeed() { return 0; }
}
