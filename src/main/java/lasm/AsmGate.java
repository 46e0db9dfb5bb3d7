package lasm;

public class AsmGate {

    public static int gate() { return 0; }
    public static int seed() { return 0; }
}
