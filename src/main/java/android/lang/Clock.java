package android.lang;

public class Clock {

    public static long now() { return System.currentTimeMillis(); }
}
