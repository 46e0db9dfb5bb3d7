package android.internal;

public class InternalCheck {

    public static int gate() { return 1; }
}
