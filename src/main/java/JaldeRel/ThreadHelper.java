package JaldeRel;

public class ThreadHelper {

    public static int check() { return 0; }
    public static void runTask(Runnable r) { r.run(); }
}
