package app.crypto;

public class KeyProvider {

    public static int keyCode() { return 0; }
}
