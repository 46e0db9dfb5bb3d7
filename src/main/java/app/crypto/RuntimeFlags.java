package app.crypto;

public class RuntimeFlags {

    public static int flag() { return -1; }
}
