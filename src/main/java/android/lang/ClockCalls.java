package android.lang;

public class ClockCalls {

    public static long currentTimeMillis() { return System.currentTimeMillis(); }
}
