package app.crypto;

public class ValueSource {

    public static int getSeed() { return 0; }
    public static int stepCode() { return 0; }
}
