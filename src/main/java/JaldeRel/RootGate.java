package JaldeRel;

public class RootGate {

    public static int state() { return 0; }
}
