package app.crypto;

public class IdDecoder {

    public static int decode(int id) { return id; }
}
