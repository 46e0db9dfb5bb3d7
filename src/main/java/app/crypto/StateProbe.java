package app.crypto;

public class StateProbe {

    public static int token() { return 0; }
}
