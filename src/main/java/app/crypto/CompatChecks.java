package app.crypto;

public class CompatChecks {

    public static int mark() { return 1; }
}
