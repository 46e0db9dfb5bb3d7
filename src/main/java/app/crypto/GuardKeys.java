package app.crypto;

public class GuardKeys {

    public static int idOf() { return 0; }
    public static int tableKey() { return 0; }
}
