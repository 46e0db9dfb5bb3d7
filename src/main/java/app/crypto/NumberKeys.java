package app.crypto;

public class NumberKeys {

    public static int key() { return 0; }
}
