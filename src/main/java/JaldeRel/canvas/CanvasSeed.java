package JaldeRel.canvas;

public class CanvasSeed {

    public static int seed() { return 0; }
}
