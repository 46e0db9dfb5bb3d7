package L.Mx;

public class StateCheck {

    public static int state() { return 0; }
}
