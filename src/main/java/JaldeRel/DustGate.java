package JaldeRel;

public class DustGate {

    public static int check() { return 0; }
}
