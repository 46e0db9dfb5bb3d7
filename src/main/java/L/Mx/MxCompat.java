package L.Mx;

public class MxCompat {

    public static int seed() { return 0; }
}
