package app.crypto;

public class CompatHelper3 {

    public static int state() { return -1; }
}
