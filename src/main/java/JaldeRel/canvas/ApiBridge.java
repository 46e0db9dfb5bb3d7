package JaldeRel.canvas;

public class ApiBridge {

    public static int check() { return -1; }
}
