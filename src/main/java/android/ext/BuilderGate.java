package android.ext;

public class BuilderGate {

    public static int state() { return 1; }
}
