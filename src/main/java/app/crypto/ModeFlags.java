package app.crypto;

public class ModeFlags {

    public static int guard() { return -1; }
    public static boolean isEnabled() { return false; }
}
