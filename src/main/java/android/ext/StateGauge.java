package android.ext;

public class StateGauge {

    public static int level() { return -1; }
}
