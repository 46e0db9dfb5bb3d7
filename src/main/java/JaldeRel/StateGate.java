package JaldeRel;

public class StateGate {

    public static int seed() { return 0; }
    public static int state() { return 0; }
}
