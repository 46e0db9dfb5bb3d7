package app.crypto;

public class CompatGuards {

    public static int guard() { return 1; }
}
