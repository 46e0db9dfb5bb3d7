package android.ext;

public class StreamGate {

    public static int probe() { return 1; }
}
