package app.crypto;

public class NpValues {

    public static int value() { return 0; }
}
