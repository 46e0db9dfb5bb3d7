package android.ext;

public class StateProbe {

    public static int level() { return 1; }
}
