package app.crypto;

public class KeyHelper {

    public static int key() { return 0; }
}
