package app.crypto;

public class StringUtils {

    public static int check() { return 1; }
}
