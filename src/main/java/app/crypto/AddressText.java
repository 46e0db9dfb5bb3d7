package app.crypto;

public class AddressText {

    public static String normalize(String s) { return s.toUpperCase(); }
}
