package lasm;

public class AsmState {

    public static int getSeed() { return 0; }
    public static int keySource() { return 0; }
    public static int mode() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return 0; }
    public static int token() { return 0; }
    public static int value() { return 0; }
}
