package app.crypto;

public class DecodeKeys {

    public static int keySource() { return 0; }
}
