package JaldeRel;

public class StreamGate {

    public static int check() { return 0; }
}
