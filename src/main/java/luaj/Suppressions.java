package luaj;

public class Suppressions {

    public static void addSuppressed(Throwable error, Throwable suppressed) { error.addSuppressed(suppressed); }
}
