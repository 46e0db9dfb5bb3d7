package app.crypto;

public class Reporting {

    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static Thread target() { return Thread.currentThread(); }
}
