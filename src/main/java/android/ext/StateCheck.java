package android.ext;

public class StateCheck {

    public static int state() { return 1; }
}
