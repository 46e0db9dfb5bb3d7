package app.crypto;

public class GateCheck {

    public static int check() { return -1; }
}
