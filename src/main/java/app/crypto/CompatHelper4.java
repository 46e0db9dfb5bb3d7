package app.crypto;

public class CompatHelper4 {

    public static int state() { return -1; }
}
