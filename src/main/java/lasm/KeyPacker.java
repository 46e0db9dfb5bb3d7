package lasm;

public class KeyPacker {

    public static int intValue(Integer i) { return i.intValue(); }
    public static int level() { return 1; }
    public static String pack(String s) { return s; }
}
