package luaj;

public class GuardState {

    public static int guard() { return 0; }
}
