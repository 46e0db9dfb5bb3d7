package L.Mx;

public class ThreadState {

    public static boolean isInterrupted(Thread t) { return t.isInterrupted(); }
}
