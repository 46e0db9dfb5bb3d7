package app.crypto;

public class FlagSource {

    public static int sourceState() { return 1; }
}
