package android.ext;

public class ListenerGate {

    public static int state() { return -1; }
}
