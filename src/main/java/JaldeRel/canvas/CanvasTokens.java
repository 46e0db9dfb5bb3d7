package JaldeRel.canvas;

public class CanvasTokens {

    public static int token() { return 0; }
    public static int seed() { return 0; }
}
