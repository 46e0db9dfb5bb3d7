package L.Mx;

public class MxGate {

    public static int state() { return 1; }
}
