package app.crypto;

public class RuntimeHelper {

    public static int check() { return -1; }
}
