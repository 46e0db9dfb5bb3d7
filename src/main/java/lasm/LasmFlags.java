package lasm;

public class LasmFlags {

    public static int flag() { return -1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int state() { return -1; }
}
