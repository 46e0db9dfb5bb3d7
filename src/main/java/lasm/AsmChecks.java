package lasm;

public class AsmChecks {

    public static int check() { return 0; }
    public static int mark() { return 0; }
}
