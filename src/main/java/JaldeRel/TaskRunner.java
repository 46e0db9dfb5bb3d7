package JaldeRel;

public class TaskRunner {

    public static void run(Runnable r) { r.run(); }
}
