package app.crypto;

public class FlowGuard {

    public static int level() { return 1; }
}
