package JaldeRel;

public class MathHelper {

    public static int min(int a, int b) { return Math.min(a, b); }
}
