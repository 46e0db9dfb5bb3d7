package android.fix;

public class FixValues {

    public static int first() { return 0; }
    public static int second() { return 0; }
}
