package android.ext;

public class ListGate {

    public static int state() { return -1; }
}
