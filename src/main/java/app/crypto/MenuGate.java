package app.crypto;

public class MenuGate {

    public static int menuGateState() { return -1; }
}
