package android.ext;

public class MathCompat {

    public static long toLong(double d) { return Math.round(d); }
}
