package app.crypto;

public class CompatUtils {

    public static int guard() { return -1; }
}
