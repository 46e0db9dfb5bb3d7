package app.crypto;

public class ScriptGate {

    public static int gate() { return 1; }
}
