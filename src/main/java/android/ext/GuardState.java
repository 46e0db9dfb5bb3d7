package android.ext;

public class GuardState {

    public static int guardValue() { return 1; }
}
