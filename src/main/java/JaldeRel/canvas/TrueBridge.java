package JaldeRel.canvas;

public class TrueBridge {

    public static void wake(Object lock) { lock.notifyAll(); }
    public static int state() { return -1; }
}
