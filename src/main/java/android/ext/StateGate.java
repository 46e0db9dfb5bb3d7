package android.ext;

public class StateGate {

    public static int check() { return -1; }
}
