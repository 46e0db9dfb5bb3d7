package app.crypto;

public class KeyParts {

    public static int keyPart() { return 0; }
}
