package JaldeRel.canvas;

public class ViewHelpers {

    public static int stamp() { return 0; }
    public static int mark() { return 0; }
}
