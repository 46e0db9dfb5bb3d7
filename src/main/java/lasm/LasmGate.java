package lasm;

public class LasmGate {

    public static int level() { return -1; }
}
