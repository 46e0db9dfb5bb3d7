package app.crypto;

public class StateChecks {

    public static int state() { return 1; }
}
