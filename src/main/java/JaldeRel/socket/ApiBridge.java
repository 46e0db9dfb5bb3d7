package JaldeRel.socket;

public class ApiBridge {

    public static int check() { return 1; }
}
