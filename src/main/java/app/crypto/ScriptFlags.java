package app.crypto;

public class ScriptFlags {

    public static int stamp() { return 0; }
}
