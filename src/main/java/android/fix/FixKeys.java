package android.fix;

public class FixKeys {

    public static int seed() { return 0; }
}
