package lasm;

public class AsmGuards {

    public static int check() { return 0; }
    public static int guard() { return 0; }
}
