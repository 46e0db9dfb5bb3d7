package L.Mx;

public class StateGate {

    public static int level() { return 0; }
}
