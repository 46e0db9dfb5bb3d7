package JaldeRel.canvas;

public class ValueHelper {

    public static int guard() { return -1; }
}
