package android.ext;

public class StateChecks {

    public static int check() { return -1; }
}
