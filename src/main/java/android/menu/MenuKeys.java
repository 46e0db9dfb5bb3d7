package android.menu;

public class MenuKeys {

    public static int key() { return 0; }
    public static String threadName(Thread thread) { return thread.getName(); }
}
