package app.crypto;

public class StringHelper {

    public static int guard26() { return 1; }
}
