package app.crypto;

public class Booleans {

    public static Boolean valueOf(boolean b) { return Boolean.valueOf(b); }
}
