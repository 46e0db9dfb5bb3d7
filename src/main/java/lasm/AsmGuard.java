package lasm;

public class AsmGuard {

    public static int keySeed() { return 0; }
    public static int levelA() { return -1; }
}
