package app.crypto;

public class InitChecks {

    public static int check() { return 1; }
}
