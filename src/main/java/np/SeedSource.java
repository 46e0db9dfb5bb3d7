package np;

public class SeedSource {

    public static int seedA() { return 0; }
}
