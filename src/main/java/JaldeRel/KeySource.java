package JaldeRel;

public class KeySource {

    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
